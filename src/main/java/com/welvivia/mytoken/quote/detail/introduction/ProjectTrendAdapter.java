/*
 * Lists a project's timeline entries, each with a time and trend text, under a divider colored for
 * day or night mode, and can cap the visible rows at five. The isClose flag, set through setParam,
 * only changes getItemCount; the caller must call notifyDataSetChanged afterwards for the change
 * to show. The adapter keeps the list reference it was given.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduce.LineMapListBean;

import java.util.ArrayList;

public class ProjectTrendAdapter extends RecyclerView.Adapter<ProjectTrendAdapter.ItemViewHolder> {

    private ArrayList<LineMapListBean> dataList;
    private Context mContext;
    /**
     * Starts collapsed, matching the fragment's own flag.
     */
    private boolean isClose = true;


    public ProjectTrendAdapter(Context context, ArrayList<LineMapListBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ProjectTrendAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_team_trend, parent, false);
        return new ProjectTrendAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProjectTrendAdapter.ItemViewHolder holder, int position) {
        final int i = position;
        // Binds only a position that is inside the list and holds a non-null entry.
        if (i >= 0 && i < dataList.size() && dataList.get(i) != null) {
            if (!TextUtils.isEmpty(dataList.get(i).time)) {
                holder.mTvTime.setText(dataList.get(i).time);
            } else {
                holder.mTvTime.setText("");
            }
            if (!TextUtils.isEmpty(dataList.get(i).trend)) {
                holder.mTvContent.setText(dataList.get(i).trend);
            } else {
                holder.mTvContent.setText("");
            }
            // The divider color is chosen at bind time, so a mode change reaches each row only
            // when it is bound again.
            if (SettingHelper.isNightMode()) {
                holder.mLineBottom.setBackgroundColor(ResourceUtils.getColor(R.color.line_color_night));
            } else {
                holder.mLineBottom.setBackgroundColor(ResourceUtils.getColor(R.color.line_color));
            }
        }
    }


    @Override
    public int getItemCount() {
        // When collapsed, show at most 5 items
        if (isClose) {
            // With 12 entries and collapsed this returns 5, with 3 entries it returns 3, and a
            // null list returns 0.
            return Math.min(dataList != null ? dataList.size() : 0, 5);
        } else
            return dataList != null ? dataList.size() : 0;
    }

    /**
     * Does not refresh the list itself; the fragment calls notifyDataSetChanged right after this.
     */
    public void setParam(boolean isClose) {
        this.isClose = isClose;
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTime, mTvContent;
        private ImageView mIvTimeIcon;
        private View mLineBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mLineBottom = itemView.findViewById(R.id.lineBottom);
            mIvTimeIcon = itemView.findViewById(R.id.iv_time_icon);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
