/*
 * Renders a list of followed groups. Each row shows the group name, an optional follower count and
 * divider, column titles based on the selected currency, and a nested list of that group's
 * currencies driven by FollowListChildAdapter. The dot and arrow icons cycle through three colors
 * by position. Rows that have currencies open PlateDetailsActivity for their group when tapped;
 * rows without currencies get no nested list and no tap action.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.plate.FollowListBean;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;

import java.util.ArrayList;

public class FollowListAdapter extends RecyclerView.Adapter<FollowListAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<FollowListBean> dataList;
    /**
     * Set only by the three-argument constructor and false otherwise.
     */
    private boolean isNotLine;//是否不显示分割线
    /**
     * Each array is built once per adapter, and all rows share its Drawables; indexes 0, 1 and 2
     * are used in turn through position % 3.
     */
    private Drawable[] pointDrawables = {ResourceUtils.getDrawable(R.drawable.icon_plate_point_blue), ResourceUtils.getDrawable(R.drawable.icon_plate_point_yellow), ResourceUtils.getDrawable(R.drawable.icon_plate_point_green)};
    private Drawable[] arrowDrawables = {ResourceUtils.getDrawable(R.drawable.icon_plate_arrow_blue), ResourceUtils.getDrawable(R.drawable.icon_plate_arrow_yellow), ResourceUtils.getDrawable(R.drawable.icon_plate_arrow_green)};

    public FollowListAdapter(Context mContext, ArrayList<FollowListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Passing true hides the divider and the follower count on every row.
     */
    public FollowListAdapter(Context mContext, ArrayList<FollowListBean> dataList, boolean isNotLine) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.isNotLine = isNotLine;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_default, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int p) {
        final int position = p;
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        FollowListBean bean = dataList.get(position);
        // Both column titles take the selected currency's symbol. With no selection or an empty
        // symbol, they keep whatever text the views already had.
        if (SettingHelper.getSelectCurrency() != null) {
            if (!TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
                holder.mTvMarketCapTitle.setText(ResourceUtils.getResString(R.string.plate_header_value, SettingHelper.getSelectCurrency().symbol));
                holder.mTvPrice.setText(ResourceUtils.getResString(R.string.whole_index, SettingHelper.getSelectCurrency().symbol));
            }
        }
        if (!TextUtils.isEmpty(bean.group_name)) {
            holder.mTvName.setText(bean.group_name);
        }
        if (isNotLine) {
            holder.mLine.setVisibility(View.GONE);
            holder.mTvFollowTime.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
            holder.mTvFollowTime.setVisibility(View.VISIBLE);
            // An empty follow_time clears the count text while the view stays visible.
            if (!TextUtils.isEmpty(bean.follow_time)) {
                // The follower label string is appended straight after the raw follow_time text.
                holder.mTvFollowTime.setText(bean.follow_time + ResourceUtils.getResString(R.string.follower));
            } else {
                holder.mTvFollowTime.setText("");
            }
        }
        // Positions 0, 3 and 6 use index 0, positions 1, 4 and 7 use index 1, and so on. For
        // example, position 4 gets the second dot and the second arrow.
        holder.mTvName.setCompoundDrawables(pointDrawables[position % 3], null, null, null);
        holder.mIvArrow.setImageDrawable(arrowDrawables[position % 3]);
        // This runs after the isNotLine branch and also hides the divider in night mode. In day mode it
        // is shown unless isNotLine is true.
        if (SettingHelper.isNightMode()) {
            holder.mLine.setVisibility(View.GONE);
        } else if (!isNotLine) {
            holder.mLine.setVisibility(View.VISIBLE);
        }
        // A group with no currencies has the child list and click listener cleared here and gets
        // neither in this bind.
        if (bean.currency_list == null || bean.currency_list.size() == 0) {
            holder.mRvChild.setAdapter(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // A new layout manager and child adapter are built on every bind, so the nested list
        // always shows the current bean's currency_list.
        holder.mRvChild.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRvChild.setAdapter(new FollowListChildAdapter(mContext, bean.currency_list));
        // Opens the group's detail screen with the name and id of the bean captured in this bind.
        holder.itemView.setOnClickListener(v -> {
            PlateDetailsActivity.start(mContext, bean.group_name, bean.group_id);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Caches the row's views once per inflation so binding only fills them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLlNavigation;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvFollowTime;
        private AppCompatTextView mTvMarketCapTitle;
        private AppCompatTextView mTvPrice;
        private RecyclerView mRvChild;
        private View mLine;
        private AppCompatImageView mIvArrow;
        public ItemViewHolder(View view) {
            super(view);
            mTvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
            mLlNavigation = (LinearLayout) view.findViewById(R.id.ll_navigation);
            mTvFollowTime = (AppCompatTextView) view.findViewById(R.id.tv_follow_time);
            mTvPrice = (AppCompatTextView) view.findViewById(R.id.tv_price);
            mTvMarketCapTitle = (AppCompatTextView) view.findViewById(R.id.tv_market_cap_title);
            mRvChild = (RecyclerView) view.findViewById(R.id.rv_child);
            mLine = view.findViewById(R.id.line);
            mIvArrow = (AppCompatImageView) view.findViewById(R.id.iv_arrow);
        }
    }
}
