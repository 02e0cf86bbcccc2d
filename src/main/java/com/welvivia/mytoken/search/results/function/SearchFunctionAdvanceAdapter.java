/*
 * Shows a single-column list of text rows, one per ItemData name. Tapping a row whose name is not
 * empty hands that name to the registered OnClickListener. The list is kept by reference, so the
 * owner's later changes to it show up only after the owner rebuilds or refreshes the adapter.
 */
package com.welvivia.mytoken.search.results.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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

public class SearchFunctionAdvanceAdapter extends RecyclerView.Adapter<SearchFunctionAdvanceAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<ItemData> dataList;
    private final Drawable searchDrawable;
    /**
     * Stays null until setOnClickListener is called, and taps do nothing while it is null.
     */
    OnClickListener onClickListener;

    public SearchFunctionAdvanceAdapter(Context context, ArrayList<ItemData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_function_advance, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Skips a null list, an out-of-range position or a null entry. Nothing is reset in that
        // case, so a recycled holder keeps the text it showed before.
        if (dataList != null && dataList.size() != 0 && position < dataList.size() && dataList.get(position) != null) {
            ItemData data = dataList.get(position);

            holder.mTvContent.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
            // The listener field is read at tap time rather than at bind time, so a listener set
            // after binding still receives taps on rows already on screen.
            holder.mTvContent.setOnClickListener(v -> {
                if (onClickListener != null && !TextUtils.isEmpty(data.name)) {
                    onClickListener.onItemClick(data.name);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvContent;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped row's name, which is never empty.
     */
    public interface OnClickListener {
        void onItemClick(String content);
    }
}
