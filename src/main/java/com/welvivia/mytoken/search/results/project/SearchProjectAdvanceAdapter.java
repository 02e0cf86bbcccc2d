/*
 * Lists coin search suggestions: the first row stands for the typed query and the rest are coins.
 * Row 0 hides its card and shows a search icon, and tapping it hands its name to the registered
 * OnClickListener. Any other row opens CoinDetailActivity with the entry's id. onBindViewHolder
 * builds each label from the alias, name and symbol.
 */
package com.welvivia.mytoken.search.results.project;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class SearchProjectAdvanceAdapter extends RecyclerView.Adapter<SearchProjectAdvanceAdapter.ItemViewHolder> {
    private ArrayList<ItemData> dataList;
    private Context mContext;
    private Drawable searchDrawable;

    OnClickListener onClickListener;

    public SearchProjectAdvanceAdapter(Context context, ArrayList<ItemData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        searchDrawable = ResourceUtils.getDrawable(R.drawable.icon_search);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_project_advance, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Nothing is bound for a missing list, an out-of-range position or a null entry.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null) {
            return;
        }
        // Visibility and the left icon are set for every position, so a holder recycled from row 0
        // gets its card back and loses the icon; passing null clears the drawable.
        holder.mCvContent.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.mTvName.setCompoundDrawables(position == 0 ? searchDrawable : null, null, null, null);

        // The label is the alias, then the name, then the symbol in parentheses: alias X, name Y
        // and symbol Z give "X,Y (Z)", and with no alias or symbol only the name remains.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(dataList.get(position).alias)) {
            stringBuilder.append(dataList.get(position).alias);
            stringBuilder.append(",");
        }
        stringBuilder.append(dataList.get(position).name);
        if (!TextUtils.isEmpty(dataList.get(position).symbol)) {
            stringBuilder.append(" (");
            stringBuilder.append(dataList.get(position).symbol);
            stringBuilder.append(")");
        }
        holder.mTvName.setText(stringBuilder);
        // The handler reads the list at tap time using the position captured at bind. Only row 0
        // goes through the listener, and only when its name is not empty.
        holder.itemView.setOnClickListener(view -> {
            if (position == 0) {
                if (onClickListener != null && !TextUtils.isEmpty(dataList.get(position).name)) {
                    onClickListener.onItemClick(dataList.get(position).name);
                }
            } else {
                // The numeric id is converted with String.valueOf before it is passed to the
                // detail screen.
                CoinDetailActivity.toDetail(mContext, String.valueOf(dataList.get(position).id));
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
        private CardView mCvContent;
        private AppCompatTextView mTvName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCvContent = (CardView) itemView.findViewById(R.id.cv_content);
            mTvName = (AppCompatTextView) itemView.findViewById(R.id.tvName);
        }
    }
}
