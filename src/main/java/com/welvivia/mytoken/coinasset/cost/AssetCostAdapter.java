/*
 * Lists asset cost records in a RecyclerView, with a day-header row placed before each run of
 * records from one day. processData builds the row list by inserting header records. The
 * constructor runs it with no predecessor. addList passes the last stored row, so a page that
 * continues the same day gets no new header. getDataViewType returns 2 for header rows and 0 for
 * records, onCreateDataViewHolder inflates the matching layout, and onBindDataViewHolder fills it.
 * Tapping a record opens the edit screen, and a long press goes to the OnAction listener.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.AssetCostRecord;

import java.util.ArrayList;

public class AssetCostAdapter extends LoadMoreAdapter {
    /**
     * Holds both records and inserted header rows, so positions index this list directly.
     */
    private ArrayList<AssetCostRecord> recordList;
    private String bookId;
    private OnAction onAction;

    public AssetCostAdapter(Context context, ArrayList<AssetCostRecord> recordList, String bookId, OnAction onAction) {
        super(context);
        // processData reads list.size(), so the initial list must be non-null; an empty list gives
        // an empty adapter.
        this.recordList = processData(null, recordList);
        this.bookId = bookId;
        this.onAction = onAction;
    }

    /**
     * Empties the rows without notifying the RecyclerView; the next addList call notifies it.
     */
    public void clear() {
        recordList.clear();
    }

    public void addList(ArrayList<AssetCostRecord> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The predecessor is the last stored row, which may be a header. An empty adapter is
        // treated like the first page, so the new page opens with a header.
        AssetCostRecord lastPre;
        if (recordList.size() == 0) {
            lastPre = null;
        } else {
            lastPre = recordList.get(recordList.size() - 1);
        }
        ArrayList<AssetCostRecord> processList = processData(lastPre, list);
        recordList.addAll(processList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetCostRecord record = recordList.get(position);
        if (holder instanceof TimeViewHolder) {
            ((TimeViewHolder) holder).tvDate.setText(record.getDate());
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = ((ItemViewHolder) holder);
            // The divider is hidden on the last row and on any row followed by a header, so each
            // day's group ends without a line.
            if (position == recordList.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                if (position + 1 < recordList.size() && recordList.get(position + 1).isJustTime) {
                    viewHolder.line.setVisibility(View.GONE);
                } else {
                    viewHolder.line.setVisibility(View.VISIBLE);
                }
            }
            ImageUtils.getInstance().displayImage((viewHolder).imgLogo, record.logo, 1);
            viewHolder.tvCost.setText(record.priceDisplay);
            // An empty or null remark hides the note view entirely instead of showing a blank
            // line.
            if (TextUtils.isEmpty(record.remark)) {
                viewHolder.tvNote.setText(record.remark);
                viewHolder.tvNote.setVisibility(View.GONE);
            } else {
                viewHolder.tvNote.setVisibility(View.VISIBLE);
                viewHolder.tvNote.setText(record.remark);
            }
            viewHolder.tvSource.setText(record.name);
            // The context is cast to Activity, so the adapter must be built with an Activity; the
            // edit screen opens with request code 0.
            viewHolder.view.setOnClickListener(v -> {
                AssetCostEditActivity.toEidtRecord((Activity) context, record,
                        bookId, 0);
            });
            // Returning false when no listener is set lets the long press fall through to default
            // handling.
            viewHolder.view.setOnLongClickListener(v -> {
                if (onAction == null) {
                    return false;
                }
                onAction.onLongClick(record);
                return true;
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 2 inflates the header layout; 0 and any other value fall to the record layout.
        switch (viewType) {
            case 0:
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_asset_record_item, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_asset_record_time, parent, false);
                viewHolder = new TimeViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    protected int getDataCount() {
        return recordList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // Row type comes from the stored entry's isJustTime flag, so it must agree with the holder
        // chosen in onCreateDataViewHolder.
        AssetCostRecord assetCostRecord = recordList.get(position);
        if (assetCostRecord.isJustTime) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns a new list and leaves the input unchanged; every input record is copied in order,
     * with headers inserted before some of them.
     */
    private ArrayList<AssetCostRecord> processData(AssetCostRecord lastPre, ArrayList<AssetCostRecord> list) {
        ArrayList<AssetCostRecord> processList = new ArrayList<>();
        AssetCostRecord newCoinRecord = null;
        for (int i = 0; i < list.size(); i++) {
            AssetCostRecord assetCostRecord = list.get(i);
            // A header is added in three cases: the first record when there is no predecessor; a
            // record on a different day from the predecessor while no header has yet been made in
            // this batch; or a record on a different day from this batch's latest header. With
            // predecessor day 5 and input days [5,5,4], the result is [5,5,H4,4]. With no
            // predecessor and input [5,4], it is [H5,5,H4,4].
            if ((i == 0 && lastPre == null) || (lastPre != null && !lastPre.isSameDay(assetCostRecord) && newCoinRecord == null) || (newCoinRecord != null && !newCoinRecord.isSameDay(assetCostRecord))) {
                // The header copies the time fields of the record that opens the new day.
                newCoinRecord = new AssetCostRecord(assetCostRecord.time, assetCostRecord.timegroup, assetCostRecord.timeDisplay);
                processList.add(newCoinRecord);
            }
            processList.add(assetCostRecord);
        }
        return processList;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvSource;
        TextView tvNote;
        TextView tvCost;
        View line;
        /**
         * Keeps the row's root view so onBindDataViewHolder can attach click and long-click
         * listeners to it.
         */
        View view;

        ItemViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

    static class TimeViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        TimeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the record under a long press; the adapter consumes the press only when a listener
     * is present.
     */
    public interface OnAction {
        void onLongClick(AssetCostRecord record);
    }
}
