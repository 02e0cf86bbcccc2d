/*
 * Binds each team member from a list into a row showing name, optional tag, portrait, rich-text
 * description and LinkedIn and Twitter icons. onCreateViewHolder inflates a row and ItemViewHolder
 * looks up its views once; onBindViewHolder then fills those views by position and attaches click
 * handlers. The adapter keeps the list reference it was given, so edits to that list appear on the
 * next bind, and the click handlers read the list again at click time rather than using values
 * captured at bind.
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
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.introduce.TeamListBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * Adapter for the team rows; the owning fragment builds a fresh instance for each team list it
 * receives.
 */
public class ProjectTeamAdapter extends RecyclerView.Adapter<ProjectTeamAdapter.ItemViewHolder> {

    private ArrayList<TeamListBean> dataList;
    private Context mContext;

    public ProjectTeamAdapter(Context mContext, ArrayList<TeamListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ProjectTeamAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_project_team, parent, false);
        return new ProjectTeamAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProjectTeamAdapter.ItemViewHolder holder, int position) {
        final int i = position;
        // Binds only a position that is inside the list and holds a non-null entry; otherwise the
        // recycled holder is left untouched.
        if (i >= 0 && i < dataList.size() && dataList.get(i) != null) {

            // Every field below is given an empty, cleared or hidden state when its value is
            // missing, so a recycled holder does not keep the previous member's content.
            if (!TextUtils.isEmpty(dataList.get(i).description)) {
                RichText.from(dataList.get(i).description).into(holder.mTvContent);
            } else {
                holder.mTvContent.setText("");
            }
            if (!TextUtils.isEmpty(dataList.get(i).name)) {
                holder.mTvName.setText(dataList.get(i).name);
            } else {
                holder.mTvName.setText("");
            }
            if (!TextUtils.isEmpty(dataList.get(i).img_url)) {
                ImageUtils.getInstance().displayImage(holder.mIvHeader, dataList.get(i).img_url, 2);
            } else {
                // Clearing the drawable stops a recycled row from showing the portrait of the
                // member it displayed before.
                holder.mIvHeader.setImageDrawable(null);
            }
            // The tag uses GONE so it takes no room when absent, while the social icons below use
            // INVISIBLE and keep their space in the layout.
            if (!TextUtils.isEmpty(dataList.get(i).alias)) {
                holder.mTvTag.setVisibility(View.VISIBLE);
                holder.mTvTag.setText(dataList.get(i).alias);
            } else {
                holder.mTvTag.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dataList.get(i).linkedin)) {
                holder.mIvLinkin.setVisibility(View.INVISIBLE);

            } else {
                holder.mIvLinkin.setVisibility(View.VISIBLE);

            }
            if (TextUtils.isEmpty(dataList.get(i).twitter)) {
                holder.mIvTwitter.setVisibility(View.INVISIBLE);

            } else {
                holder.mIvTwitter.setVisibility(View.VISIBLE);

            }
            // The handler captures the position and re-reads the entry on click, checking the link
            // again before passing it to SchemaUtils.processSchemaMsg with a null third argument.
            holder.mIvLinkin.setOnClickListener(v -> {
                if (TextUtils.isEmpty(dataList.get(i).linkedin)) {
                    return;
                }
                SchemaUtils.processSchemaMsg(mContext, dataList.get(i).linkedin, null);
            });
            holder.mIvTwitter.setOnClickListener(v -> {
                if (TextUtils.isEmpty(dataList.get(i).twitter)) {
                    return;
                }
                SchemaUtils.processSchemaMsg(mContext, dataList.get(i).twitter, null);
            });
            // Toggle between collapsed (3 lines) and expanded description
            holder.mTvContent.setOnClickListener(v -> {
                // Clicking flips between 3 and 100 lines, for example 3 to 100 and back to 3; if
                // the layout starts at another limit, the first click sets 3, and a recycled
                // holder keeps whichever limit it had last.
                if (holder.mTvContent.getMaxLines() == 3) {
                    holder.mTvContent.setMaxLines(100);
                } else {
                    holder.mTvContent.setMaxLines(3);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvLinkin, mIvTwitter;
        private TextView mTvTag, mTvName, mTvContent;
        private ImageView mIvHeader;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIvLinkin = itemView.findViewById(R.id.iv_linkin);
            mIvTwitter = itemView.findViewById(R.id.iv_twitter);
            mTvTag = itemView.findViewById(R.id.tv_tag);
            mIvHeader = itemView.findViewById(R.id.iv_header);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvContent = itemView.findViewById(R.id.tv_content);

        }
    }
}
