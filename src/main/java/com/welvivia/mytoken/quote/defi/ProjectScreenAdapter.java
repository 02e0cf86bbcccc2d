/*
 * Lists the lock-up categories as tags in the filter dialog and reports a tapped row's position to
 * its listener. The tag whose title equals the category passed in gets the selected background.
 * That category is fixed at construction, and the adapter itself never changes it.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.LockType;

import java.util.ArrayList;

public class ProjectScreenAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<LockType> dataList;
    /**
     * Compared by exact string equality with each title. The fragment passes its own category,
     * which starts as the localized total label.
     */
    private String mCurrentCategory;
    ItemClickListener itemClickListener;

    public ProjectScreenAdapter(Context context, ArrayList<LockType> dataList, String category) {
        mContext = context;
        this.dataList = dataList;
        mCurrentCategory = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_tag, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // An out-of-range position or null item leaves the row as previously bound.
        if (dataList == null || dataList.size() == 0 || dataList.size() <= position || position < 0 || dataList.get(position) == null) return;

        if (!TextUtils.isEmpty(dataList.get(position).title)) {
            itemViewHolder.mTvTagTotal.setText(dataList.get(position).title);
            // Only one tag shows the selected background, unless titles repeat.
            if (dataList.get(position).title.equals(mCurrentCategory)) {
                itemViewHolder.mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_selected));
            } else {
                itemViewHolder.mTvTagTotal.setBackground(ResourceUtils.getDrawable(R.drawable.bg_tag_unselected));
            }
        }
        // The position is captured at bind time, and the listener maps it back to an item.
        itemViewHolder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.callBack(position);
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvTagTotal;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvTagTotal = (AppCompatTextView) itemView.findViewById(R.id.tv_tag_total);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    public interface ItemClickListener {
        void callBack(int position);
    }
}
