/*
 * Shows a list of link entries, each as an image and a title, and opens the entry's link through
 * SchemaUtils when its row is tapped. RecyclerView calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it from the list given to the constructor. getItemCount reports that
 * list's size and treats a null list as empty.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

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
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class BottomLinksAdapter extends RecyclerView.Adapter<BottomLinksAdapter.ItemViewHolder> {

    private ArrayList<LinkContent> dataList;
    private Context mContext;

    public BottomLinksAdapter(Context context, ArrayList<LinkContent> data) {
        this.mContext = context;
        this.dataList = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coin_links, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
        // Bind does nothing when the list is null, the position is out of range or the entry is
        // null, so in those cases a recycled row keeps whatever it showed last.
        if (dataList != null && i >= 0 && i < dataList.size() && dataList.get(i) != null) {
            if (!TextUtils.isEmpty(dataList.get(i).img)) {
                ImageUtils.getInstance().displayImage(itemViewHolder.mIvImg, dataList.get(i).img,1);
            } else {
                // Clearing the image when there is no URL stops a recycled row from showing the
                // picture of the entry it held before.
                itemViewHolder.mIvImg.setImageDrawable(null);
            }

            if (!TextUtils.isEmpty(dataList.get(i).title)) {
                itemViewHolder.mTvName.setText(dataList.get(i).title);
            } else {
                itemViewHolder.mTvName.setText("");
            }

            // The listener reads dataList only when tapped, using the position captured at bind
            // time. If the list changes without a rebind, the click uses whatever entry is at that
            // position then.
            itemViewHolder.itemView.setOnClickListener(view -> SchemaUtils.processSchemaMsg(mContext,dataList.get(i).link,dataList.get(i).title));
        }
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvImg;
        private AppCompatTextView mTvName;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
