/*
 * Shows DetailsBean entries as tiles, each with an image and a name. Tapping anywhere on a tile
 * passes its deeplink and name to SchemaUtils.processSchemaMsg, using the context the adapter was
 * built with. The list is held by reference, and SearchFunctionFragment passes in the same list
 * its request callback fills.
 */
package com.welvivia.mytoken.search.results.function;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class SearchFunctionResultAdapter extends RecyclerView.Adapter<SearchFunctionResultAdapter.ItemViewHolder> {
    private Context mContext;
    private ArrayList<DetailsBean> dataList;

    public SearchFunctionResultAdapter(Context context, ArrayList<DetailsBean> listData) {
        this.mContext = context;
        dataList = listData;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_function_search, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Rows with a null list, an out-of-range position or a null entry are left as the recycled
        // holder last showed them.
        if (dataList != null && dataList.size() != 0 && position >= 0 && position < dataList.size() && dataList.get(position) != null) {
            DetailsBean item = dataList.get(position);
            holder.mTvTitle.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
            // Image loading is handed to the shared ImageUtils instance, aimed at this row's logo
            // view.
            ImageUtils.getInstance().displayImage(holder.mIvLogo, item.imgUrl, 1);
            // The click target is the whole item view, and it captures this position's item, so a
            // tap acts on the entry bound here.
            holder.itemView.setOnClickListener(v -> {
                SchemaUtils.processSchemaMsg(mContext, item.deeplink, item.name);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero tiles.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the logo and title views once per holder, so binding does no further findViewById
     * calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvTitle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
