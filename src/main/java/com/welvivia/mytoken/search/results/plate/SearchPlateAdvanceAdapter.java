/*
 * Shows a list of ItemData entries as single text rows and reports a tapped row's name to whoever
 * registered through setOnClickListener. onCreateViewHolder inflates the row layout and the holder
 * finds its text view, then onBindViewHolder fills that view from the entry at the position and
 * attaches the tap handler. The list is held by reference, so changes made to it elsewhere appear
 * only after the adapter is notified.
 */
package com.welvivia.mytoken.search.results.plate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class SearchPlateAdvanceAdapter extends RecyclerView.Adapter<SearchPlateAdvanceAdapter.ItemViewHolder> {
    private ArrayList<ItemData> dataList;
    private Context mContext;
    private final Drawable searchDrawable;
    OnClickListener onClickListener;

    public SearchPlateAdvanceAdapter(Context context, ArrayList<ItemData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_function_advance, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Binding is skipped for a missing list, an out-of-range position or a null entry, which
        // leaves a recycled row's previous text in place.
        if (dataList == null || dataList.size() == 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }
        ItemData data = dataList.get(position);
        holder.mTvContent.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set later still gets taps; rows with an empty name never report.
        holder.mTvContent.setOnClickListener(view -> {
            if (onClickListener != null && !TextUtils.isEmpty(data.name)){
                onClickListener.onItemClick(data.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnClickListener {
        void onItemClick(String name);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
