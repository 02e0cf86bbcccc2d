/*
 * Binds MemorandumActivity's remark list to rows inflated from view_item_remark_book. Each row
 * shows time and text, plus a coin block with logo, symbol and alias-or-name only when the remark
 * has a coin, and tapping the symbol opens that coin's detail screen. Row taps, long presses and
 * delete-button clicks go with the bound position to the single OnClick set through setOnClick,
 * and are ignored while none is set. The list is held by reference, so the owner edits it and then
 * calls notifyDataSetChanged.
 */
package com.welvivia.mytoken.remark;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class MemorandumAdapter extends RecyclerView.Adapter<MemorandumAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Stored by reference from the constructor and only read here.
     */
    private ArrayList<RemarkBook> dataList;

    private OnClick onClick;

    public MemorandumAdapter(Context mContext, ArrayList<RemarkBook> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_remark_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are reused, so both branches set mLayoutCoin's visibility; otherwise a recycled row
        // could keep the coin block of another remark.
        RemarkBook remark = dataList.get(position);
        if (remark.hasCoin()) {
            holder.mLayoutCoin.setVisibility(View.VISIBLE);
            ImageUtils.getInstance().displayImage(holder.mImgLogo, remark.logo, 1);
            holder.mTvName.setText(remark.symbol);
            // Shows the alias when non-empty, else the name: alias "" and name "ABC" shows ABC.
            holder.mTvNickname.setText(TextUtils.isEmpty(remark.alias) ? remark.name : remark.alias);
            // A new listener is set on each bind with a coin, so it opens the coin of the remark
            // now in the row.
            holder.mTvName.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    CoinDetailActivity.toDetail(mContext, remark.comId, remark.marektId, remark.marketName);
                }
            });
        } else {
            holder.mLayoutCoin.setVisibility(View.GONE);
        }
        holder.mTvTime.setText(remark.getTime());
        holder.mTvRemark.setText(remark.remark);

        // position is the value at bind time and is passed to the callbacks as is.
        holder.mLlContent.setOnClickListener(view -> {
            if (onClick != null) {
                onClick.onItemClick(view, position);
            }
        });
        holder.mLlContent.setOnLongClickListener(view -> {
            if (onClick != null) {
                onClick.onItemLongClick(view, position);
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
        holder.mTvDelete.setOnClickListener(view -> {
            if (onClick != null) {
                onClick.onItemDelete(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up each row view once by ID when the holder is created, so binding does not search the
     * view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTime;
        private RelativeLayout mLayoutCoin;
        private ImageView mImgLogo;
        private TextView mTvName;
        private TextView mTvNickname;
        private TextView mTvRemark;
        private LinearLayout mLlContent;
        private TextView mTvDelete;

        public ViewHolder(View view) {
            super(view);
            mTvTime = view.findViewById(R.id.tv_time);
            mLayoutCoin = view.findViewById(R.id.layout_coin);
            mImgLogo = view.findViewById(R.id.img_logo);
            mTvName = view.findViewById(R.id.tv_name);
            mTvNickname = view.findViewById(R.id.tv_nickname);
            mTvRemark = view.findViewById(R.id.tv_remark);
            mLlContent = view.findViewById(R.id.ll_content);
            mTvDelete = view.findViewById(R.id.tv_delete);
        }
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Callbacks for a row's content tap, long press and delete button, each given the clicked view
     * and the row's bound position.
     */
    public interface OnClick {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemDelete(View view, int position);
    }

}
