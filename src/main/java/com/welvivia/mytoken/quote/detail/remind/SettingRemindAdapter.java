/*
 * Shows price-reminder records in a load-more RecyclerView. Each row shows the record's up/down
 * text and has a delete icon that hands the record to an OnItemClick listener. The constructor
 * keeps the caller's list by reference, so addList and addItem change that same list, and
 * getDataCount reports its size to the base adapter.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.remind.RemindRecordBean;

import java.util.ArrayList;
import java.util.List;

public class SettingRemindAdapter extends LoadMoreAdapter {
    private List<RemindRecordBean> list;

    private LayoutInflater layoutInflater;

    private OnItemClick onItemClick;

    public SettingRemindAdapter(Context context, List<RemindRecordBean> list, OnItemClick onClick) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.onItemClick = onClick;
    }

    public void addList(ArrayList<RemindRecordBean> otherList) {
        this.list.addAll(otherList);
        notifyDataSetChanged();
    }

    // Repeating reminders go to the top; a single one goes before the first existing single reminder.
    public void addItem(RemindRecordBean bean) {
        // With an empty list there is nothing to order, so the item is added and the whole list is
        // refreshed.
        if (list.size() == 0) {
            list.add(bean);
            notifyDataSetChanged();
        } else {
            if (bean.repeateReminder == 1) {
                list.add(0, bean);
                notifyItemInserted(0);
                // Every row after the insert point shifts down one, so the rows are notified again
                // and their click handlers pick up their new positions.
                notifyItemRangeChanged(0, list.size());
            } else {
                // Example: for [repeat, single, single], a new single reminder stops at i = 1, so
                // the list becomes four rows and rows 1 to 3 are rebound.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).repeateReminder == 0) {
                        list.add(i, bean);
                        notifyItemInserted(i);
                        notifyItemRangeChanged(i, list.size() - i);
                        return;
                    }
                }
                // When no single reminder exists, which happens when every row repeats, the new
                // one is added at the end.
                list.add(bean);
                notifyItemInserted(list.size() - 1);
            }
        }

    }


    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VH vh = (VH) holder;

        vh.tvDown.setText(list.get(position).getUpDownText());
        // The click handler captures the position at bind time. Rows moved by an insert have to be
        // rebound for delete to report the right record.
        vh.ivDelete.setOnClickListener(v -> {
            onItemClick.delete(list.get(position));
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new VH(layoutInflater.inflate(R.layout.item_remind_setting, parent, false));
    }


    @Override
    protected int getDataCount() {
        return list.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // There is a single data row type, so every row uses the same holder.
        return 0;
    }

    static class VH extends RecyclerView.ViewHolder {
        private View itemView;
        TextView tvRepeate;
        TextView tvDown;
        ImageView ivDelete;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * The adapter reports a delete tap through this listener and does not remove the record
     * itself.
     */
    public interface OnItemClick {
        public void delete(RemindRecordBean bean);
    }

}
