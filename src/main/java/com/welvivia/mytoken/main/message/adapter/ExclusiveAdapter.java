/*
 * Shows exclusive notices in the key-quote row layout: a title, a description in an
 * AutoSplitTextView, and the update time. Data rows reach LoadMoreAdapter through the overridden
 * data hooks. Tapping the row, or releasing a touch on the description, sends the notice's link to
 * SchemaUtils.processSchemaMsg.
 */
package com.welvivia.mytoken.main.message.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.main.view.AutoSplitTextView;
import com.welvivia.mytoken.model.ExclusiveNoticeBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class ExclusiveAdapter extends LoadMoreAdapter {
    /**
     * Held by reference; a null list counts as empty.
     */
    private ArrayList<ExclusiveNoticeBean> dataList;

    public ExclusiveAdapter(Context context, ArrayList<ExclusiveNoticeBean> dataList) {
        super(context);
        this.dataList = dataList;
    }


    @Override
    protected int getDataViewType(int position) {
        // A single view type serves all data rows.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Reuses the key-quote row layout, so the view ids match those looked up in
        // ItemViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_key_quote, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Invalid positions or null entries leave the holder unchanged.
        if (dataList == null || dataList.size() == 0 || position >= dataList.size() || position < 0
                || dataList.get(position) == null) {
            return;
        }
        final ExclusiveNoticeBean bean = dataList.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Empty title or description clears the text, so a recycled holder shows no previous text.
        if (!TextUtils.isEmpty(bean.title)) {
            itemViewHolder.mTvTitle.setText(bean.title);
        } else {
            itemViewHolder.mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(bean.description)) {
            itemViewHolder.mTvContent.setMText(bean.description);
        } else {
            itemViewHolder.mTvContent.setMText("");
        }
        // These settings are reapplied on every bind, so a recycled holder always gets the same
        // ones.
        itemViewHolder.mTvContent.setUseDefault(false);
        itemViewHolder.mTvContent.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
        itemViewHolder.mTvTime.setText(DateFormatUtils.getMonthDayTime(bean.updated_at));

        // bean is captured at bind time; a rebind swaps in a listener for the new notice.
        itemViewHolder.itemView.setOnClickListener(v -> SchemaUtils.processSchemaMsg(context, bean.link, ""));

        // Returning true consumes touches on the content view, so those do not reach the row's
        // click listener; on release they go through SchemaUtils with bean.link instead.
        itemViewHolder.mTvContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                SchemaUtils.processSchemaMsg(context, bean.link, "");
            }
            // Returning true from the first touch event is what lets this listener receive the
            // later ACTION_UP.
            return true;
        });
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero rows.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Looks up the title, content and time views once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTitle;
        private AutoSplitTextView mTvContent;
        private AppCompatTextView mTvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mTvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
