/*
 * Shows the local quick-search suggestions as a list of rows. The first row repeats the typed
 * keyword with a search icon. The other rows are matched items grouped by category, and the first
 * item of each group carries a header title. Tapping the first row passes its name back through
 * OnClickListener so the host can run a full search, and tapping any other row opens the wiki page
 * for that item. The list is held by reference, so the owner fills it before creating the adapter.
 */
package com.welvivia.mytoken.search.results.noun;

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
import com.welvivia.mytoken.wiki.WikiInfoActivity;

import java.util.ArrayList;

public class SearchNounAdvanceAdapter extends RecyclerView.Adapter<SearchNounAdvanceAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<ItemData> dataList;
    /**
     * Loaded once in the constructor and reused each time row 0 is bound.
     */
    private final Drawable searchDrawable;

    public interface OnClickListener {
        void onItemClick(String keyWord);
    }

    /**
     * Package-private and set after construction through setOnClickListener; while it is null,
     * taps on the first row do nothing.
     */
    OnClickListener onClickListener;

    public SearchNounAdvanceAdapter(Context context, ArrayList<ItemData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_noun_advance, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int i) {
        // Guards against a null list, an out-of-range position and a null entry, and leaves the
        // recycled row unchanged in those cases.
        if (dataList == null || dataList.size() == 0 || i < 0 || i >= dataList.size()
                || dataList.get(i) == null) {
            return;
        }
        ItemData item = dataList.get(i);
        // Passing null for every other position clears an icon left on a recycled view that was
        // earlier bound at position 0.
        itemViewHolder.mTvContent.setCompoundDrawables(i == 0 ? searchDrawable : null, null, null, null);
        // The divider and header show only on rows whose item has a title, which the fragment sets
        // on the first item of each category group.
        itemViewHolder.mLineView.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        itemViewHolder.mTvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        itemViewHolder.mTvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // The alias is shown unless it is empty or the literal "[]", in which case the name is
        // used instead.
        itemViewHolder.mTvContent.setText(TextUtils.isEmpty(item.alias) ||
                "[]".equals(item.alias) ? (TextUtils.isEmpty(item.name) ? "null" : item.name) : item.alias);
        // The handler captures the position and item from this bind, so the branch is fixed when
        // the row is bound rather than when it is tapped.
        itemViewHolder.itemView.setOnClickListener(view -> {
            if (i == 0) {
                if (onClickListener != null &&
                        !TextUtils.isEmpty(dataList.get(i).name)) {
                    onClickListener.onItemClick(dataList.get(i).name);
                }
            } else {
                // The numeric id is turned into a string and passed with the item's own category.
                WikiInfoActivity.toWikiInfo(mContext, String.valueOf(item.id), item.category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mLineView;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mLineView = itemView.findViewById(R.id.lineView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
