/*
 * Shows shop products as rows of a load-more list, one item_shop row per ShopListBean. The list
 * passed to the constructor is held by reference, so its owner can clear it or add to it and then
 * notify the adapter. Each bind fills the cover, name, amounts, sale period and prices. It then
 * maps the status string to a button label, a background and a countdown target. initTimer reads
 * the current time stamp and, through dateDiff, splits the time left into day, hour, minute and
 * second fields; rebinding every row through RefreshAdapter is what moves those countdowns.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DateBean;
import com.welvivia.mytoken.model.cloud.ShopListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShopAdapter extends LoadMoreAdapter {

    private ArrayList<ShopListBean> dataList;
    /**
     * Set through setOnItemClick; while it is null, row clicks do nothing.
     */
    OnItemClick onItemClick;

    public ShopAdapter(Context context, ArrayList<ShopListBean> dataList) {
        super(context);
        this.dataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These guards leave the holder untouched when there is no list, when the position falls
        // outside it, or when the entry is null.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Image, name and prices are written only when their strings are non-empty; otherwise the
        // view keeps whatever an earlier bind put there.
        if (!TextUtils.isEmpty(dataList.get(position).cover_img)) {
            ImageUtils.getInstance().displayImage(itemHolder.mImgShop, dataList.get(position).cover_img, 2);
        }
        if (!TextUtils.isEmpty(dataList.get(position).name)) {
            itemHolder.mTvTitle.setText(dataList.get(position).name);
        }
        // The three amounts are each formatted by MoneyUtils.keepNumber and filled into the
        // shop_list_indrotuce string in the order total, sold, left.
        itemHolder.mTvIndrotuce.setText(ResourceUtils.getResString(R.string.shop_list_indrotuce, MoneyUtils.keepNumber(dataList.get(position).total_amount), MoneyUtils.keepNumber(dataList.get(position).sale_amount), MoneyUtils.keepNumber(dataList.get(position).left_amount)));
        // start_time and end_time are both formatted with seconds and joined with " ~ " to show
        // the sale period.
        itemHolder.mTvActiveTime.setText(DateFormatUtils.getDateTimeWithSeconds(dataList.get(position).start_time) + " ~ " + DateFormatUtils.getDateTimeWithSeconds(dataList.get(position).end_time));

        if (!TextUtils.isEmpty(dataList.get(position).price)) {
            itemHolder.mTvPrice.setText(MoneyUtils.keepNumber(dataList.get(position).price));
        }

        if (!TextUtils.isEmpty(dataList.get(position).price_cny)) {
            // The CNY price gets the "≈¥" prefix, which marks it as an approximate value next to
            // the main price.
            itemHolder.mTvSubPrice.setText("≈¥" + MoneyUtils.keepNumber(dataList.get(position).price_cny));
        }
        // Status strings "1" to "4" map to 0 to 3. Any other value keeps -1, which the next switch
        // ignores, so the button, status text and countdown stay unchanged.
        int status_num = -1;
        switch (dataList.get(position).status) {
            case "1":
                status_num = 0;
                break;
            case "2":
                status_num = 1;
                break;
            case "3":
                status_num = 2;
                break;
            case "4":
                status_num = 3;
                break;
            default:
        }
        // Case 0 counts down to start_time behind the to_be_snapped_up button. Cases 1 and 2 count
        // down to end_time with snap_up_now or sold_out. Case 3 shows over and also counts to
        // end_time, but it does not set the status text.
        switch (status_num) {
            case 0:
                itemHolder.mBtnBuy.setText(ResourceUtils.getResString(R.string.to_be_snapped_up));
                itemHolder.mBtnBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_re_start));
                itemHolder.mTvStatus.setText(ResourceUtils.getResString(R.string.from_start));
                initTimer(itemHolder, dataList.get(position).start_time);
                break;
            case 1:
                itemHolder.mBtnBuy.setText(ResourceUtils.getResString(R.string.snap_up_now));
                itemHolder.mBtnBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_start));
                itemHolder.mTvStatus.setText(ResourceUtils.getResString(R.string.from_the_end));
                initTimer(itemHolder, dataList.get(position).end_time);
                break;
            case 2:
                itemHolder.mBtnBuy.setText(ResourceUtils.getResString(R.string.sold_out));
                itemHolder.mBtnBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_on_stop));
                itemHolder.mTvStatus.setText(ResourceUtils.getResString(R.string.from_the_end));
                initTimer(itemHolder, dataList.get(position).end_time);
                break;
            case 3:
                itemHolder.mBtnBuy.setText(ResourceUtils.getResString(R.string.over));
                itemHolder.mBtnBuy.setBackground(ResourceUtils.getDrawable(R.drawable.bg_button_on_stop));
                initTimer(itemHolder, dataList.get(position).end_time);
                break;
            default:
        }

        // The listener captures the position of this bind and passes it to onItemClick, which is
        // checked for null at click time rather than at bind time.
        itemHolder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnClickListener(position);
            }
        });
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the same view type, so one layout and one holder class serve all
        // rows.
        return 0;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero data rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * If the current stamp is already past the target, every field shows "00"; otherwise the parts
     * come from dateDiff. Both values are compared as plain longs, so the target has to be in the
     * same unit as PhoneUtils.getTimeStamp.
     */
    private void initTimer(ItemViewHolder holder, long date) {
        String nowTime = PhoneUtils.getTimeStamp();
        long nowTimeLong = Long.parseLong(nowTime);
        if (nowTimeLong > date) {
            holder.mTvDay.setText("00");
            holder.mTvHours.setText("00");
            holder.mTvMin.setText("00");
            holder.mTvSecond.setText("00");
            return;
        }
        // nowTime is handed on as the string read above, so the past-check and the split use the
        // same instant.
        DateBean bean = dateDiff(nowTime, String.valueOf(date));
        holder.mTvDay.setText(bean.getDays());
        holder.mTvHours.setText(bean.getHours());
        holder.mTvMin.setText(bean.getMin());
        holder.mTvSecond.setText(bean.getSecond());
    }

    /**
     * Rebinds every row; ShopFragment calls this once a second so that each countdown is
     * recomputed from the current time.
     */
    public void RefreshAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so a bind only has to set values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mImgShop;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvIndrotuce;
        private AppCompatTextView mTvTime;
        private AppCompatTextView mTvActiveTime;
        private AppCompatTextView mTvPrice;
        private AppCompatTextView mTvSubPrice;
        private AppCompatTextView mBtnBuy;
        private AppCompatTextView mTvDay;
        private AppCompatTextView mTvHours;
        private AppCompatTextView mTvMin;
        private AppCompatTextView mTvSecond;
        private AppCompatTextView mTvStatus;

        public ItemViewHolder(View view) {
            super(view);
            mImgShop = (AppCompatImageView) view.findViewById(R.id.img_shop);
            mTvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
            mTvIndrotuce = (AppCompatTextView) view.findViewById(R.id.tv_indrotuce);
            mTvTime = (AppCompatTextView) view.findViewById(R.id.tv_time);
            mTvActiveTime = (AppCompatTextView) view.findViewById(R.id.tv_active_time);
            mTvPrice = (AppCompatTextView) view.findViewById(R.id.tv_price);
            mTvSubPrice = (AppCompatTextView) view.findViewById(R.id.tv_sub_price);
            mBtnBuy = (AppCompatTextView) view.findViewById(R.id.btn_buy);
            mTvDay = (AppCompatTextView) view.findViewById(R.id.tv_day);
            mTvHours = (AppCompatTextView) view.findViewById(R.id.tv_hours);
            mTvMin = (AppCompatTextView) view.findViewById(R.id.tv_min);
            mTvSecond = (AppCompatTextView) view.findViewById(R.id.tv_second);
            mTvStatus = (AppCompatTextView) view.findViewById(R.id.tv_status);
        }
    }


    /**
     * Callback for a tapped row; it receives the adapter position captured at bind time.
     */
    interface OnItemClick {
        void OnClickListener(int position);
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Splits the time from nowTime until the later ortherTime into days, hours, minutes and
     * seconds. Both must be numeric strings, or Long.parseLong throws. getDateTimeWithSeconds output has to
     * match the pattern below. If it does not, parsing fails and an empty DateBean is returned.
     */
    public DateBean dateDiff(String nowTime, String ortherTime) {
        String newTime = DateFormatUtils.getDateTimeWithSeconds(Long.parseLong(ortherTime));
        String oldTime = DateFormatUtils.getDateTimeWithSeconds(Long.parseLong(nowTime));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateBean bean = new DateBean();
        try {
            Date newDate = sdf.parse(newTime); //newer
            Date oldDate = sdf.parse(oldTime); //older
            if (oldDate == null || newDate == null) {
                return bean;
            }
            // Each unit takes what the larger ones leave. For diff = 90061000 ms: days = 1
            // (86400000 ms), then 3661000 gives hours = 1, 61000 gives minutes = 1 and 1000 gives
            // seconds = 1. The constant products fit in int and are widened to long against diff.
            // Parts are not zero-padded, so five minutes shows as "5".
            long diff = newDate.getTime() - oldDate.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            return new DateBean(String.valueOf(days), String.valueOf(hours), String.valueOf(minutes), String.valueOf(second));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bean;
    }

}
