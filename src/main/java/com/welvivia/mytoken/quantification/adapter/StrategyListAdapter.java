/*
 * Shows StrategyDataBean entries as rows of R.layout.item_strategy_layout with an icon resource, a
 * title and a content text. Visibility is chosen by position: the first two rows show the build
 * button, and every later row hides it and shows the coming-soon image instead, while the notice
 * button is hidden on all rows. The optional click listener is attached only to the build button,
 * so only rows whose button is visible can report a tap.
 */
package com.welvivia.mytoken.quantification.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.bean.StrategyDataBean;

import java.util.List;

public class StrategyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StrategyDataBean> mList;
    private LayoutInflater inflater;
    private Context mContext;

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public StrategyListAdapter(Context context, List<StrategyDataBean> mList) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ListViewHloder(inflater.inflate(R.layout.item_strategy_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ListViewHloder holder = (ListViewHloder) viewHolder;
        // The value from getImgPath is used as a drawable resource id by setImageResource.
        holder.ivStrategyHeadItem.setImageResource(mList.get(i).getImgPath());
        holder.tvStrategyTitleItem.setText(mList.get(i).getTitle());
        holder.tvStrategyContentItem.setText(mList.get(i).getContent());

        if (listener != null) {
            // Only the build button gets the handler, with i captured at bind time.
            holder.btnStrategyBulidItem.setOnClickListener((View v) -> {
                listener.onItemClick(v, i);
            });
        }

        //根据哪一条目显示即将上线的图片 和根据哪些条目隐藏马上去构建的按钮
        if (i == 0 || i == 1) {
            holder.btnStrategyBulidItem.setVisibility(View.VISIBLE);
            holder.btnStrategyNoticeItem.setVisibility(View.GONE);
            holder.mIvComingSoon.setVisibility(View.GONE);
        } else {
            // With five entries, rows 0 and 1 show the build button and rows 2, 3 and 4 show the
            // coming-soon image with no button; both branches set all three views, so a recycled
            // holder never keeps the other branch's state.
            holder.btnStrategyBulidItem.setVisibility(View.GONE);
            holder.btnStrategyNoticeItem.setVisibility(View.GONE);
            holder.mIvComingSoon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // mList must not be null, since size() is called on it directly.
        return mList.size();
    }

    class ListViewHloder extends RecyclerView.ViewHolder {
        private ImageView ivStrategyHeadItem;
        private TextView tvStrategyTitleItem;
        private TextView tvStrategyContentItem;
        private TextView btnStrategyBulidItem;
        private TextView btnStrategyNoticeItem;
        private AppCompatImageView mIvComingSoon;

        public ListViewHloder(View mView) {
            super(mView);
            ivStrategyHeadItem = (ImageView) mView.findViewById(R.id.iv_strategy_head_item);
            tvStrategyTitleItem = (TextView) mView.findViewById(R.id.tv_strategy_title_item);
            tvStrategyContentItem = (TextView) mView.findViewById(R.id.tv_strategy_content_item);
            btnStrategyBulidItem = (TextView) mView.findViewById(R.id.btn_strategy_bulid_item);
            btnStrategyNoticeItem = (TextView) mView.findViewById(R.id.btn_strategy_notice_item);
            mIvComingSoon = (AppCompatImageView) mView.findViewById(R.id.iv_coming_soon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
