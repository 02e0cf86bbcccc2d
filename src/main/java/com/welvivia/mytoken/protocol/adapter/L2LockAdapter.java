/*
 * Binds L2LockBean entries as ranked rows and appends one footer row after them, so the item count
 * is always the list size plus one, or just the footer when the list is null. getItemViewType
 * marks the footer with -999, onCreateViewHolder inflates the bottom layout for it, and
 * onBindViewHolder fills only ItemViewHolder rows. Each data row shows rank, logo, name, technical
 * scheme with an optional tag icon, TVL, a coloured rate and an optional warning icon. A tap opens
 * PlateAppDetailsActivity with the id, the name and 1.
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
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.L2LockBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.plate.details.PlateAppDetailsActivity;

import java.util.ArrayList;

public class L2LockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<L2LockBean> dataList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -999 is the footer type returned by getItemViewType; any other type is a data row.
        if (viewType == -999) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_l2_lock_bottom, parent, false);
            return new BottomViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_l2_lock, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            if (dataList != null && position >= 0 && position < dataList.size()) {
                if (dataList.get(position) == null) {
                    return;
                }
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                L2LockBean bean = dataList.get(position);
                // A one-character rank gets a leading zero, e.g. "7" shows "07" while "12" stays
                // as is; an empty rank shows a single space.
                itemViewHolder.mTvRank.setText(TextUtils.isEmpty(bean.rank) ? " " : (bean.rank.length() > 1 ? bean.rank : ("0" + bean.rank)));
                ImageUtils.getInstance().displayImage(itemViewHolder.mImgLogo, bean.logo,1);
                itemViewHolder.mTvTitle.setText(TextUtils.isEmpty(bean.name) ? " " : bean.name);
                itemViewHolder.mTvSubTitle.setText(TextUtils.isEmpty(bean.technical_scheme) ? " " : bean.technical_scheme);
                // technical_scheme_logo "1" selects the op icon, and any other non-empty value
                // except "0" selects the other icon; empty or "0" hides the tag.
                if (TextUtils.isEmpty(bean.technical_scheme_logo) || "0".equals(bean.technical_scheme_logo)) {
                    itemViewHolder.mImgTag.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mImgTag.setVisibility(View.VISIBLE);
                    itemViewHolder.mImgTag.setImageResource(("1".equals(bean.technical_scheme_logo) ? R.drawable.icon_l2_op : R.drawable.icon_l2_yezi));
                }
                itemViewHolder.mTvValue.setText(TextUtils.isEmpty(bean.tvl) ? " " : (TextUtils.isEmpty(MoneyUtils.getLargeNumber(bean.tvl)) ? "" : MoneyUtils.getLargeNumber(bean.tvl)));
                itemViewHolder.mTvPercent.setText(!TextUtils.isEmpty(bean.rate) ? (MoneyUtils.formatPercent(bean.rate).startsWith("-") ? "" : "+") + MoneyUtils.formatPercent(bean.rate) + "%" : " ");
                // The colour follows the user's red-up setting against the raw rate's leading "-";
                // an empty rate leaves the colour unchanged.
                if (!TextUtils.isEmpty(bean.rate)) {
                    itemViewHolder.mTvPercent.setTextColor(ResourceUtils.getColor(
                            User.isRedUp() ? (bean.rate.startsWith("-") ? R.color.green : R.color.red) :
                                    (bean.rate.startsWith("-") ? R.color.red : R.color.green)
                    ));
                }

                // tvl_rate_info "0" hides the warning, "1" shows the yellow icon, and any other
                // value, null included, shows the red one.
                if ("0".equals(bean.tvl_rate_info)) {
                    itemViewHolder.mTvWarning.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mTvWarning.setVisibility(View.VISIBLE);
                    itemViewHolder.mTvWarning.setImageResource("1".equals(bean.tvl_rate_info) ? R.drawable.icon_yellow_warnning : R.drawable.icon_red_warnning);
                }
                itemViewHolder.itemView.setOnClickListener(v -> {
                    PlateAppDetailsActivity.start(mContext, bean.id, bean.name, 1);
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three items, positions 0 to 2 are data rows and position 3 is the footer;
        // an empty or null list makes every position the footer.
        if (dataList == null || dataList.size() == 0 || position == dataList.size()) {
            return -999;
        } else {
            // The default type is 0, so all data rows share one view type.
            return super.getItemViewType(position);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvRank;
        private AppCompatImageView mImgLogo;
        private TextView mTvTitle;
        private TextView mTvSubTitle;
        private AppCompatImageView mImgTag;
        private TextView mTvValue;
        private TextView mTvPercent;
        private AppCompatImageView mTvWarning;

        public ItemViewHolder(View view) {
            super(view);
            mTvRank = view.findViewById(R.id.tv_rank);
            mImgLogo = view.findViewById(R.id.img_logo);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvSubTitle = view.findViewById(R.id.tv_sub_title);
            mImgTag = view.findViewById(R.id.img_tag);
            mTvValue = view.findViewById(R.id.tv_value);
            mTvPercent = view.findViewById(R.id.tv_percent);
            mTvWarning = view.findViewById(R.id.tv_warning);
        }
    }

    /**
     * Holds the footer view, which needs no binding.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View view) {
            super(view);
        }
    }


    public L2LockAdapter(Context context, ArrayList<L2LockBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }
}
