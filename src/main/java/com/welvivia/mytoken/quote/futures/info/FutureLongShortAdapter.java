/*
 * Shows long and short futures holdings as a flat RecyclerView list, where each group's symbol
 * becomes a title row followed by one row per contract. The constructor and changeData flatten the
 * grouped beans into TypeData entries. getItemViewType reads each entry's type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Item rows show long and short
 * dollar amounts, the contract name and a ContrastView ratio bar, coloured by the night-mode
 * setting read at construction.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.futures.HoldLongShortBean;
import com.welvivia.mytoken.model.futures.HoldLongShortSymbolBean;
import com.welvivia.mytoken.quote.futures.ContrastView;

import java.util.ArrayList;
import java.util.Locale;

public class FutureLongShortAdapter extends RecyclerView.Adapter {
    /**
     * Flattened rows in display order; an entry with a non-empty title is a header, and any other
     * entry is an item.
     */
    private ArrayList<TypeData> list;
    private OnAction onAction;
    private LayoutInflater inflater;
    /**
     * Assigned only in the constructor, so the colours follow the setting as it was when the
     * adapter was created.
     */
    private boolean isNightMode = false;
    /**
     * View type values returned by TypeData.getType and tested in onCreateViewHolder.
     */
    private static final int TITLE = 1;
    private static final int ITEM = 2;

    /**
     * initData runs before the night-mode flag is read, and it needs a non-null list because it
     * calls size on it.
     */
    public FutureLongShortAdapter(Context context, ArrayList<HoldLongShortBean> list) {
        inflater = LayoutInflater.from(context);
        initData(list);
        isNightMode = SettingHelper.isNightMode();
    }

    /**
     * Rebuilds every row from the grouped beans and redraws the whole list; both branches produce
     * the same rows. For example, group A with two contracts and group B with one give five rows:
     * A, item, item, B, item. The outer list and each group's inner list must be non-null.
     */
    public void changeData(ArrayList<HoldLongShortBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
            for (int i = 0; i < list.size(); ++i) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).future_symbol;
                this.list.add(typeData);
                for (int j = 0; j < list.get(i).list.size(); ++j) {
                    typeData = new TypeData();
                    typeData.bean = list.get(i).list.get(j);
                    this.list.add(typeData);

                }
            }
        } else {
            // The existing list object is reused, and clearing it first keeps earlier rows from
            // staying in front of the new ones.
            this.list.clear();
            for (int i = 0; i < list.size(); ++i) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).future_symbol;
                this.list.add(typeData);
                for (int j = 0; j < list.get(i).list.size(); ++j) {
                    typeData = new TypeData();
                    typeData.bean = list.get(i).list.get(j);
                    this.list.add(typeData);

                }
            }
        }
        // A full refresh is used because the row count and the row types may all change.
        notifyDataSetChanged();
    }

    /**
     * Builds only while no list exists yet, so it has an effect only on the first call, from the
     * constructor.
     */
    private void initData(ArrayList<HoldLongShortBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
            for (int i = 0; i < list.size(); ++i) {
                TypeData typeData = new TypeData();
                typeData.title = list.get(i).future_symbol;
                this.list.add(typeData);
                for (int j = 0; j < list.get(i).list.size(); ++j) {
                    typeData = new TypeData();
                    typeData.bean = list.get(i).list.get(j);
                    this.list.add(typeData);

                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TITLE gets the contract row layout.
        if (viewType == TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_long_short_title, parent, false));
        } else {
            return new BeanHolder(inflater.inflate(R.layout.item_long_short_future, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof TitleHolder) {
            TitleHolder tHolder = ((TitleHolder) holder);
            tHolder.tvTitle.setText(list.get(position).title);
            if (isNightMode) {
                tHolder.tvTitle.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tHolder.tvTitle.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        } else if (holder instanceof BeanHolder) {
            BeanHolder bHolder = ((BeanHolder) holder);
            HoldLongShortSymbolBean data = list.get(position).bean;
            // Rows without a bean are shown blank. A group with an empty future_symbol produces
            // such a row: it has neither title nor bean, yet is typed ITEM.
            if (data == null) {
                bHolder.tvMore.setText("");
                bHolder.tvEmpty.setText("");
                bHolder.tvFutureName.setText("");
                bHolder.tv_left.setText("");
                bHolder.tv_right.setText("");
                bHolder.contrastView.setVisibility(View.INVISIBLE);
                return;
            }
            // Made visible again because a recycled holder may have been hidden by an earlier
            // blank row.
            bHolder.contrastView.setVisibility(View.VISIBLE);
            // long_usd and short_usd are shown with a dollar prefix after
            // MoneyUtils.getLargeNumber formats them.
            bHolder.tvMore.setText("$"
                    + MoneyUtils.getLargeNumber(data.long_usd));
            bHolder.tvEmpty.setText("$"
                    + MoneyUtils.getLargeNumber(data.short_usd));
            bHolder.tvFutureName.setText(data.contract_name + data.contract_type);
            // The percent fields are divided by 100 to give fractions, so 60 becomes 0.6. The last
            // argument is true when contract_type is empty.
            bHolder.contrastView.setContrastValue(
                    data.long_percent / 100F,
                    data.short_percent / 100F,
                    false,
                    TextUtils.isEmpty(data.contract_type));
            // The percent is divided by 100 and multiplied back, so 42.5 prints as 42.50 plus "%"
            // inside the long_future format. The default locale may print a comma as the decimal
            // mark.
            String leftText = String.format(ResourceUtils.getResString(R.string.long_future)
                    , String.format(Locale.getDefault(), "%.2f", data.long_percent / 100F * 100) + "%");
            String rightText = String.format(ResourceUtils.getResString(R.string.short_future)
                    , String.format(Locale.getDefault(), "%.2f", data.short_percent / 100F * 100) + "%");
            bHolder.tv_left.setText(leftText);
            bHolder.tv_right.setText(rightText);
            // Colours are set on every bind because holders are recycled between rows.
            if (isNightMode) {
                bHolder.tvMore.setTextColor(ResourceUtils.getColor(R.color.white));
                bHolder.tvEmpty.setTextColor(ResourceUtils.getColor(R.color.white));
                bHolder.tvFutureName.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                bHolder.tvMore.setTextColor(ResourceUtils.getColor(R.color.black));
                bHolder.tvEmpty.setTextColor(ResourceUtils.getColor(R.color.black));
                bHolder.tvFutureName.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is worked out from the row's title on each call, not stored in the entry.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder in the same package,
     * which can do so only because the fields are not private.
     */
    class BeanHolder extends RecyclerView.ViewHolder {
        TextView tvMore;
        TextView tvFutureName;
        TextView tvEmpty;
        ContrastView contrastView;
        TextView tv_left;
        TextView tv_right;

        public BeanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds either a title or a bean. getType decides by the title alone, so an entry with both is
     * treated as a title.
     */
    public class TypeData {
        public String title;
        public HoldLongShortSymbolBean bean;
        public int getType() {
            if (!TextUtils.isEmpty(title)) {
                return TITLE;
            } else {
                return ITEM;
            }
        }
    }

    public interface OnAction {
        void itemClick(String currency, String symbol, String pairId, String type);
    }

}
