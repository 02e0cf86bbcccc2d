/*
 * Lists allocation shares, each as a role, a rate percentage and a colour tag, with one row
 * highlighted as selected. The selected position is held in index, and refreshAdapter moves the
 * highlight by storing a new position and redrawing every row. Taps are forwarded with the entry
 * and its position to an OnItemClick listener registered through setOnItemClick.
 */
package com.welvivia.mytoken.quote.detail.introduce.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.introduction.CoinAllocationList;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ItemViewHolder> {

    public Context mContext;
    public ArrayList<CoinAllocationList> dataList;
    /**
     * Position of the highlighted row. A value outside 0 to size-1, such as -1, highlights no row.
     */
    public int index;
    /**
     * Null until setOnItemClick is called; taps on rows are ignored while it is null.
     */
    OnItemClick onItemClick;
    /**
     * Nine tag colours, assigned to rows by position in turn.
     */
    private int[] colors = {
            Color.parseColor("#6720F6"),
            Color.parseColor("#8E57FC"),
            Color.parseColor("#BA9CF5"),
            Color.parseColor("#F6AC20"),
            Color.parseColor("#FFD077"),
            Color.parseColor("#FFE3AD"),
            Color.parseColor("#F66820"),
            Color.parseColor("#FF925B"),
            Color.parseColor("#FEC2A3")
    };

    public MessageAdapter(Context context, ArrayList<CoinAllocationList> data, int index) {
        this.mContext = context;
        this.dataList = data;
        this.index = index;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invest_message, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder itemViewHolder, final int i) {
        if (dataList != null && i >= 0 && i < dataList.size() && dataList.get(i) != null) {
            if (!TextUtils.isEmpty(dataList.get(i).role)) {
                itemViewHolder.mTvTitle.setText(dataList.get(i).role);
            } else {
                itemViewHolder.mTvTitle.setText("");
            }

            // rate is joined to "%" as-is, with no sign or number formatting added.
            itemViewHolder.mTvContent.setText(dataList.get(i).rate + "%");

            // i % 9 cycles through the nine colours, so position 10 gets colors[1], the same as
            // position 1. The divisor matches the array's length and must change with it.
            itemViewHolder.mViewTag.setBackgroundColor(colors[i % 9]);

            // Both branches set the background, so a recycled row loses an old highlight. The
            // night-mode drawable is chosen at bind time, so a switch of night mode appears only
            // after rows are bound again.
            if (index == i) {
                itemViewHolder.mRlRoot.setBackground(ResourceUtils.getDrawable(mContext, SettingHelper.isNightMode()
                        ? R.drawable.item_message_bg_night : R.drawable.item_message_bg));
            } else {
                itemViewHolder.mRlRoot.setBackground(null);
            }

            itemViewHolder.itemView.setOnClickListener(view -> {
                if (onItemClick != null) {
                    onItemClick.onClick(dataList.get(i), i);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    public void refreshAdapter(int index) {
        this.index = index;
        // Every row is rebound because both the old and the new highlighted positions must be
        // redrawn, and the old one is not kept.
        notifyDataSetChanged();
    }


    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped entry and its adapter position.
     */
    public interface OnItemClick {
        void onClick(CoinAllocationList coinAllocationList, int pos);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mViewTag;
        private AppCompatTextView mTvTitle;
        private AppCompatTextView mTvContent;
        private RelativeLayout mRlRoot;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            mViewTag = itemView.findViewById(R.id.view_tag);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mRlRoot = itemView.findViewById(R.id.rl_root);
        }
    }
}
