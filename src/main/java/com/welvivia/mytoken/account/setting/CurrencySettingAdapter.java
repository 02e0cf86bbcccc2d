/*
 * Lists legal currencies with two marks per row, one for the main currency and one for the
 * secondary currency. The adapter starts from the choices saved in SettingHelper. When a mark is
 * tapped, it updates its own copies, reports the change to the OnAction listener and redraws every
 * row. If the main pick lands on the current secondary currency, the secondary moves to the first
 * or second list entry before the main change is reported.
 */
package com.welvivia.mytoken.account.setting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.model.LegalCurrency;

import java.util.ArrayList;

public class CurrencySettingAdapter extends RecyclerView.Adapter<CurrencySettingAdapter.ItemViewHolder> {

    private ArrayList<LegalCurrency> legalCurrencyList;
    private OnAction onAction;
    private LegalCurrency localCurrency;
    /**
     * When nothing was saved, onBindViewHolder fills this with a placeholder that carries only an
     * id, so the id comparisons in the click handlers always have a value.
     */
    private LegalCurrency subLocalCurrency;

    public CurrencySettingAdapter(ArrayList<LegalCurrency> legalCurrencyList, OnAction action) {
        this.legalCurrencyList = legalCurrencyList;
        this.onAction = action;
        this.localCurrency = SettingHelper.getSelectCurrency();
        this.subLocalCurrency = SettingHelper.getSelectSubCurrency();
    }

    @Override
    public CurrencySettingAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CurrencySettingAdapter.ItemViewHolder holder, int position) {
        final LegalCurrency legalCurrency = legalCurrencyList.get(position);
        // Only the part of the name before the first '(' is shown, because code and symbol are
        // added on the next line. A name with no '(' is shown whole.
        String[] strs = legalCurrency.name.split("\\(");
        holder.tvName.setText(strs[0]);
        holder.tvSymbol.setText("(" + legalCurrency.currency + ",   " + legalCurrency.symbol + ")");
        // This listener is set again on every bind. That is how a row gets it back after it stops
        // being the main currency row, where it is removed below.
        holder.imgCheckSecond.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (onAction == null) {
                    return;
                }
                subLocalCurrency = legalCurrency;
                onAction.onSubCurrencySelect(subLocalCurrency);
                notifyDataSetChanged();
            }
        });
        holder.imgSelect.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                    if (onAction == null) {
                        return;
                    }
                // main and secondary currency must differ, so move the secondary one away
                if (legalCurrency.id.equals(subLocalCurrency.id)) {
                    // The fallback is list position 0 when the id is "2" and position 1 otherwise.
                    // For example, choosing id "1" as main while it is also secondary moves the
                    // secondary to the second row. This requires at least two entries.
                    if(legalCurrency.id.equals("2")){
                        subLocalCurrency = legalCurrencyList.get(0);
                    }else{
                        subLocalCurrency = legalCurrencyList.get(1);
                    }
                    onAction.onSubCurrencySelect(subLocalCurrency);
                }
                onAction.onCurrencySelect(legalCurrency);
                localCurrency = legalCurrency;
                notifyDataSetChanged();
            }
        });
        // Only the first bind finds this null. The placeholder follows the default pairing:
        // secondary "1" when the main id is "2", and "2" otherwise.
        if (subLocalCurrency == null && localCurrency != null && localCurrency.id.equals("2")) {
            subLocalCurrency=new LegalCurrency();
            subLocalCurrency.id = "1";
        } else if (subLocalCurrency == null) {
            subLocalCurrency=new LegalCurrency();
            subLocalCurrency.id = "2";
        }
        if (subLocalCurrency!=null&&legalCurrency.id.equals(subLocalCurrency.id)) {
            holder.imgCheckSecond.setImageResource(R.drawable.select_grey);
        } else {
            holder.imgCheckSecond.setImageResource(R.drawable.select_no);
        }
        // The main currency's row shows a disabled secondary mark with no listener, so one
        // currency cannot be both main and secondary.
        if (localCurrency!=null&&legalCurrency.id.equals(localCurrency.id)) {
            holder.imgSelect.setImageResource(R.drawable.select_black);
            holder.imgCheckSecond.setOnClickListener(null);
            holder.imgCheckSecond.setImageResource(R.drawable.select_false);
        } else {
            holder.imgSelect.setImageResource(R.drawable.select_no);
        }
    }

    @Override
    public int getItemCount() {
        return legalCurrencyList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tvName;
        ImageView imgSelect;
        private TextView tvSymbol;
        private ImageView imgCheckSecond;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            imgSelect = itemView.findViewById(R.id.img_check);
            tvSymbol = itemView.findViewById(R.id.tv_symbol);
            imgCheckSecond = itemView.findViewById(R.id.img_check_second);
        }
    }

    /**
     * Implemented by the screen that hosts the list. The adapter itself calls only
     * onCurrencySelect and onSubCurrencySelect.
     */
    public interface OnAction {
        void onCurrencySelect(LegalCurrency legalCurrency);

        void onSubCurrencySelect(LegalCurrency subCurrency);

        void onSubShow(LegalCurrency monText);
    }
}
