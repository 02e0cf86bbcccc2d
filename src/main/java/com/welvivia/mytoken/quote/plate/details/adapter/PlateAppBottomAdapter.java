/*
 * Lists PlateAppBean entries as rows with a logo, a name, an alias rendered through RichText, and
 * a strip of tags built from the comma-separated type_name. Each bind rebuilds the tag strip and
 * sets a click listener that starts PlateAppDetailsActivity with the entry's id and name. The
 * adapter holds an Activity, which it uses both to inflate rows and tags and to start that screen.
 */
package com.welvivia.mytoken.quote.plate.details.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateAppBean;
import com.welvivia.mytoken.quote.plate.details.PlateAppDetailsActivity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

public class PlateAppBottomAdapter extends RecyclerView.Adapter<PlateAppBottomAdapter.ItemViewHolder> {
    private ArrayList<PlateAppBean> dataList;
    private Activity mContext;

    public PlateAppBottomAdapter(Activity context, ArrayList<PlateAppBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching; RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_plate_app_content, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null or empty list, an out-of-range position or a null entry returns without changing
        // the holder.
        if (null != dataList && dataList.size() != 0) {
            if (position < 0 || position >= dataList.size()) {
                return;
            }
            if (null == dataList.get(position)) {
                return;
            }
            PlateAppBean item = dataList.get(position);
            ImageUtils.getInstance().displayImage(holder.mIvLogo, item.logo, 2);
            // The name is set without an empty check, unlike the alias below.
            holder.mTvSymbol.setText(item.name);
            if (!TextUtils.isEmpty(item.alias)) {
                // A non-empty alias is rendered by RichText into the text view, and an empty one
                // clears it.
                RichText.from(item.alias).into(holder.mTvContent);
            } else {
                holder.mTvContent.setText("");
            }
            // Tags left from the previous item bound to this reused holder are cleared before
            // new ones are added, also when this item has none.
            holder.mLlTag.removeAllViews();
            if (!TextUtils.isEmpty(item.type_name)) {
                // For 'A,,B' the split gives 'A', '' and 'B', and the empty piece is skipped,
                // leaving two tags. String.split also drops trailing empty pieces, and the pieces
                // are not trimmed.
                String[] tagList = item.type_name.split(",");
                for (String tag : tagList) {
                    if (TextUtils.isEmpty(tag)) {
                        continue;
                    }
                    TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_plate_app_tag, holder.mLlTag, false).findViewById(R.id.tv_tag);
                    // The tag background is set in code on each new tag view.
                    view.setBackground(ResourceUtils.getDrawable(R.drawable.bg_item_key_bottom_point));
                    view.setText(tag);
                    holder.mLlTag.addView(view);
                }
            }
            // The captured item is the one from this bind, so a rebound holder opens its new
            // entry.
            holder.itemView.setOnClickListener(v -> PlateAppDetailsActivity.start(mContext, item.id, item.name));
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvSymbol;
        private LinearLayout mLlTag;
        private AppCompatTextView mTvContent;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvSymbol = itemView.findViewById(R.id.tv_symbol);
            mLlTag = itemView.findViewById(R.id.ll_tag);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
