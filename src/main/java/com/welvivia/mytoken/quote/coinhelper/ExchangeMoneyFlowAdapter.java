/*
 * Shows exchange fund flows in a RecyclerView, one row per TransferData with inflow, outflow and
 * net transfer. Each appears as a money value and as a coin amount suffixed with the upper-cased
 * symbol. The adapter works on the very list passed to its constructor, which updateData refills
 * in place before redrawing. Night mode only recolors three labels, and the net money text is
 * colored from its own value.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.quote.ChainDataIndexBean;
import com.welvivia.mytoken.tools.Utils;

import java.util.ArrayList;

public class ExchangeMoneyFlowAdapter extends RecyclerView.Adapter {

    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller, not copied; updateData changes this same object.
     */
    private ArrayList<ChainDataIndexBean.TransferData> list;
    private String symbol;
    private boolean isNightMode;

    public ExchangeMoneyFlowAdapter(Context context, ArrayList<ChainDataIndexBean.TransferData> list, String symbol, boolean isNightMode) {
        this.list = list;
        this.symbol = symbol;
        this.isNightMode = isNightMode;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Does nothing while the list is null. Passing the held list itself skips the clear, which
     * would otherwise empty it before addAll copied it back.
     */
    public void updateData(ArrayList<ChainDataIndexBean.TransferData> list) {
        if (this.list != null) {
            if (this.list != list) {
                this.list.clear();
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BeanViewHolder(layoutInflater.inflate(R.layout.item_time_size_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeanViewHolder viewHolder = (BeanViewHolder) holder;
        ChainDataIndexBean.TransferData transferData = list.get(position);
        // Uses the item's data text, falling back to exchange when it is empty.
        if (TextUtils.isEmpty(transferData.data)) {
            viewHolder.tvTimeSize.setText(transferData.exchange);
        } else {
            viewHolder.tvTimeSize.setText(transferData.data);
        }
        // Gray is set only when night mode is on; with it off, these three views keep their
        // existing colors.
        if(isNightMode) {
            viewHolder.tvTimeSize.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
            viewHolder.tvInputMoney.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
            viewHolder.tvOutputMoney.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
        }
        viewHolder.tvInputMoney.setText(MoneyUtils.getLargeNumber(String.valueOf(transferData.inflow)));
        // Amounts are large-number formatted and then suffixed, so symbol must not be null.
        viewHolder.tvInputNumber.setText(MoneyUtils.getLargeNumber(String.valueOf(transferData.btcnum)) + symbol.toUpperCase());
        viewHolder.tvOutputMoney.setText(MoneyUtils.getLargeNumber(String.valueOf(transferData.outflow)));
        viewHolder.tvOutputNumber.setText(MoneyUtils.getLargeNumber(String.valueOf(transferData.outbtcnum)) + symbol.toUpperCase());
        // Only a strictly positive net transfer gets a plus; zero and negative values are shown
        // just as formatted.
        viewHolder.tvOnlyInputMoney.setText(transferData.nettransfer > 0 ? "+" + MoneyUtils.getLargeNumber(String.valueOf(transferData.nettransfer)) : MoneyUtils.getLargeNumber(String.valueOf(transferData.nettransfer)));
        viewHolder.tvOnlyInputNumber.setText(MoneyUtils.getLargeNumber(String.valueOf(transferData.nettransferbtcnum)) + symbol.toUpperCase());
        // The color is derived from nettransfer itself, the same value shown in tvOnlyInputMoney.
        viewHolder.tvOnlyInputMoney.setTextColor(Utils.getRiseFallColor(transferData.nettransfer, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class BeanViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvTimeSize;

        AppCompatTextView tvInputMoney;

        AppCompatTextView tvInputNumber;

        AppCompatTextView tvOutputMoney;

        AppCompatTextView tvOutputNumber;

        AppCompatTextView tvOnlyInputMoney;

        AppCompatTextView tvOnlyInputNumber;

        public BeanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
