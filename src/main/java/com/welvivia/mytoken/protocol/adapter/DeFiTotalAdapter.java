/*
 * Binds DefiProtocolBean entries into ranked rows with logo, name plus symbol, a subtitle, a
 * large-number TVL and a signed seven-day percent coloured by the user's up/down colour setting.
 * The isAll flag passed at construction decides whether the subtitle shows the formatted tvl_rate
 * or the type name. A tap opens PlateAppDetailsActivity with the bean's id and name.
 */
package com.welvivia.mytoken.protocol.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DefiProtocolBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.plate.details.PlateAppDetailsActivity;

import java.util.ArrayList;

public class DeFiTotalAdapter extends RecyclerView.Adapter<DeFiTotalAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<DefiProtocolBean> dataList;
    private boolean isAll;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_defi_total, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (dataList != null && position >= 0 && position < dataList.size()) {
            if (dataList.get(position) == null) {
                return;
            }
            DefiProtocolBean bean = dataList.get(position);
            ImageUtils.getInstance().displayImage(holder.mImgLogo, bean.logo,1);
            // Rank is the 1-based position padded to two digits: position 0 gives "01" and
            // position 9 gives "10".
            holder.mTvRank.setText(position + 1 >= 10 ? (position + 1) + "" : "0" + (position + 1));
            // The symbol is added in parentheses unless it is empty or "-", e.g. name "Foo" with
            // symbol "FOO" gives "Foo(FOO)"; an empty name hides the symbol too.
            holder.mTvTitle.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name+("-".equals(bean.symbol) || TextUtils.isEmpty(bean.symbol)? "" : ("(" + bean.symbol + ")")));
            holder.mTvSubTitle.setText(isAll ? (!TextUtils.isEmpty(bean.tvl_rate) ? MoneyUtils.getLargeNumber(bean.tvl_rate) : "") : (!TextUtils.isEmpty(bean.type_name) ? bean.type_name : ""));
            holder.mTvValue.setText(!TextUtils.isEmpty(bean.tvl) ? MoneyUtils.getLargeNumber(bean.tvl) : "");
            // An empty or exactly "0" percent shows "- -". Otherwise a "+" is prefixed unless the
            // formatted value already starts with "-", e.g. a formatted 5.2 becomes "+5.2%".
            holder.mTvPercent.setText(!TextUtils.isEmpty(bean.percent_7d) && !"0".equals(bean.percent_7d) ? (MoneyUtils.formatPercent(bean.percent_7d).startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(bean.percent_7d) + "%" : "- -");
            if (!TextUtils.isEmpty(bean.percent_7d) && !"0".equals(bean.percent_7d)) {
                // When red means up, a raw value starting with "-" is green and any other value
                // red; otherwise the mapping is reversed. The colour is tested on the raw string,
                // the text sign on the formatted one.
                holder.mTvPercent.setTextColor(ResourceUtils.getColor(User.isRedUp() ? (bean.percent_7d.startsWith("-") ? R.color.green : R.color.red) :
                        (bean.percent_7d.startsWith("-") ? R.color.red : R.color.green)));
            } else {
                // A zero or missing percent gets the neutral text colour for night or day mode,
                // which also replaces any colour left on a recycled holder.
                holder.mTvPercent.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.text_color_night : R.color.text_color));
            }
            holder.itemView.setOnClickListener(v -> {
                PlateAppDetailsActivity.start(mContext, bean.id, bean.name);
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvRank;
        private AppCompatImageView mImgLogo;
        private TextView mTvTitle;
        private TextView mTvSubTitle;
        private TextView mTvValue;
        private TextView mTvPercent;

        public ItemViewHolder(View view) {
            super(view);
            mTvRank = view.findViewById(R.id.tv_rank);
            mImgLogo = view.findViewById(R.id.img_logo);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvSubTitle = view.findViewById(R.id.tv_sub_title);
            mTvValue = view.findViewById(R.id.tv_value);
            mTvPercent = view.findViewById(R.id.tv_percent);
        }
    }


    public DeFiTotalAdapter(Context context, ArrayList<DefiProtocolBean> dataList, boolean isAll) {
        this.mContext = context;
        this.dataList = dataList;
        this.isAll = isAll;
    }
}
