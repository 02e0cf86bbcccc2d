/*
 * Binds a list of followed plate groups into rows, each showing the group name, a recommendation
 * reason and date, currency-based column titles and a nested list of coins. Rows cycle through
 * three color sets by position, taking the same index from the point, arrow and line drawable
 * arrays. Tapping a row opens PlateDetailsActivity for that group. The nested RecyclerView gets
 * its own HotCoinAdapter built from the group's currency_list.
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

public class PlateHotAdapter extends RecyclerView.Adapter<PlateHotAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<FollowListBean> dataList;
    /**
     * The point, arrow and line arrays are all indexed by position % 3, so the three arrays must
     * keep the same length and order. The Drawable objects are loaded once per adapter and shared
     * by every row.
     */
    private Drawable[] pointDrawables = {ResourceUtils.getDrawable(R.drawable.icon_plate_point_blue),
            ResourceUtils.getDrawable(R.drawable.icon_plate_point_yellow),
            ResourceUtils.getDrawable(R.drawable.icon_plate_point_green)};
    private Drawable[] arrowDrawables = {ResourceUtils.getDrawable(R.drawable.icon_plate_arrow_blue),
            ResourceUtils.getDrawable(R.drawable.icon_plate_arrow_yellow),
            ResourceUtils.getDrawable(R.drawable.icon_plate_arrow_green)};

    private Drawable[] backgroundDrawables = {ResourceUtils.getDrawable(R.drawable.icon_plate_line_blue),
            ResourceUtils.getDrawable(R.drawable.icon_plate_line_yellow),
            ResourceUtils.getDrawable(R.drawable.icon_plate_line_green)};


    /**
     * The caller's list is stored as the same reference, so changes the caller makes to it appear
     * after a notify call.
     */
    public PlateHotAdapter(Context mContext, ArrayList<FollowListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plate_follow, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // These guards return before any view is touched when the list is null or empty, the
        // position is out of range or the entry is null.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        final FollowListBean bean = dataList.get(position);
        // Example: position 4 gives 4 % 3 = 1, so the second drawable of each array is used, and
        // positions 1, 4 and 7 share one color set.
        holder.mTvName.setCompoundDrawables(pointDrawables[position % 3], null, null, null);
        holder.mIvArrow.setImageDrawable(arrowDrawables[position % 3]);
        holder.mTvIntro.setBackground(backgroundDrawables[position % 3]);
        // The three column titles are formatted with the selected currency's symbol. When no
        // currency is selected or its symbol is empty, the titles are left unchanged.
        if (SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
            holder.mTvMarketCapTitle.setText(ResourceUtils.getResString(R.string.text_plate_value, SettingHelper.getSelectCurrency().symbol));
            holder.mTvTotalPrice.setText(ResourceUtils.getResString(R.string.into_price, SettingHelper.getSelectCurrency().symbol));
            holder.mTvTodayPrice.setText(ResourceUtils.getResString(R.string.into_today_price, SettingHelper.getSelectCurrency().symbol));

        }
        if (!TextUtils.isEmpty(bean.group_name)) {
            holder.mTvName.setText(bean.group_name);
        }
        // The reason is placed into the into_reson string template, and the date gets the tuijian
        // string appended after it.
        if (!TextUtils.isEmpty(bean.recommend_intro)) {
            holder.mTvIntro.setText(ResourceUtils.getResString(R.string.into_reson, bean.recommend_intro));
        }
        if (!TextUtils.isEmpty(bean.recommend_date)) {
            holder.mTvTime.setText(bean.recommend_date + ResourceUtils.getResString(R.string.tuijian));
        }


        // The listener captures the bean from this bind, so rebinding a recycled holder replaces
        // it with the new row's group name and id.
        holder.itemView.setOnClickListener((View v) ->
                PlateDetailsActivity.start(mContext, bean.group_name, bean.group_id));
        // Both branches set the visibility, so a recycled row does not carry over the divider
        // state from the other mode.
        if (SettingHelper.isNightMode()) {
            holder.mLineTime.setVisibility(View.GONE);
        } else {
            holder.mLineTime.setVisibility(View.VISIBLE);
        }
        // The child list gets a new layout manager and adapter on every bind. When currency_list
        // is null or empty, the child's adapter is cleared.
        if (null != bean.currency_list && bean.currency_list.size() != 0) {
            holder.mRvChild.setLayoutManager(new LinearLayoutManager(mContext));
            holder.mRvChild.setAdapter(new HotCoinAdapter(mContext, bean.currency_list));
        } else {
            holder.mRvChild.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the null guard in onBindViewHolder.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only has to set content. The
     * casts require item_plate_follow to use these view types for these ids.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTotalPrice;
        private AppCompatTextView mTvTodayPrice;
        private AppCompatTextView mTvMarketCapTitle;
        private View mLineTime;
        private AppCompatTextView mTvName;
        private AppCompatImageView mIvArrow;
        private AppCompatTextView mTvIntro;
        private LinearLayout mLlNavigation;
        private RecyclerView mRvChild;
        private AppCompatTextView mTvTime;

        public ItemViewHolder(View view) {
            super(view);
            mTvTotalPrice = (AppCompatTextView) view.findViewById(R.id.tv_total_price);
            mTvTodayPrice = (AppCompatTextView) view.findViewById(R.id.tv_today_price);
            mTvMarketCapTitle = (AppCompatTextView) view.findViewById(R.id.tv_market_cap_title);
            mLineTime = view.findViewById(R.id.line_time);
            mTvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
            mIvArrow = (AppCompatImageView) view.findViewById(R.id.iv_arrow);
            mTvIntro = (AppCompatTextView) view.findViewById(R.id.tv_intro);
            mLlNavigation = (LinearLayout) view.findViewById(R.id.ll_navigation);
            mRvChild = (RecyclerView) view.findViewById(R.id.rv_child);
            mTvTime = (AppCompatTextView) view.findViewById(R.id.tv_time);
        }
    }
}
