/*
 * Fills a grid of icon-and-name cells from NewbieUtils' section list, which is read once in the
 * constructor. Each cell's tap passes its section name to NewbieActivity.start.
 */
package com.welvivia.mytoken.newbie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;

import java.util.ArrayList;

/**
 * The section grid of the help centre. A section's name is also its key in NewbieUtils, so a tap
 * opens that section's article list.
 */
public class ServiceCenterAdapter extends RecyclerView.Adapter<ServiceCenterAdapter.ItemViewHolder> {

    private Context mContext;
    private ArrayList<NewbieBean> dataList;

    public ServiceCenterAdapter(Context context) {
        mContext = context;
        // The list is fetched only here; a null result leaves the grid empty, because getItemCount
        // checks for null.
        dataList = NewbieUtils.getDataList();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false takes the parent's layout params
        // but lets RecyclerView attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_center_section, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        NewbieBean bean = dataList.get(position);
        viewHolder.mIvIcon.setImageResource(bean.icon);
        viewHolder.mTvName.setText(bean.name);
        // A new listener is set on every bind, so a recycled cell opens the section it now shows.
        viewHolder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // bean is effectively final, so the listener captures this position's section
                // rather than reading the position later.
                NewbieActivity.start(mContext, bean.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;

        public ItemViewHolder(View view) {
            super(view);
            mIvIcon = view.findViewById(R.id.iv_section_icon);
            mTvName = view.findViewById(R.id.tv_section_name);
        }
    }
}
