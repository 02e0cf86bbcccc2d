/*
 * Binds index entries to cards that show name, value and change, and sends a tap to one of three
 * detail screens based on the entry's numeric id. The list is held by reference, so the owner can
 * refill it and call notifyDataSetChanged.
 */
package com.welvivia.mytoken.quote.exponents;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.index.NewIndexDetailsActivity;
import com.welvivia.mytoken.index.norm.NormDetailsActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.IndexListBean;
import com.welvivia.mytoken.quote.index.IndexDetailActivity;

import java.util.ArrayList;

public class FollowExponentsAdapter extends RecyclerView.Adapter<FollowExponentsAdapter.ItemViewHolder> {

	private ArrayList<IndexListBean> dataList;
	private Context mContext;

	public FollowExponentsAdapter(ArrayList<IndexListBean> dataList, Context mContext) {
		this.dataList = dataList;
		this.mContext = mContext;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_exponents, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		IndexListBean bean = dataList.get(position);
		holder.mTvTop.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
		// Id 65 shows price_display and every other id shows getIndexValue(). Either value shows
		// as empty text when it is empty.
		holder.mTvMiddle.setText(bean.id == 65 ? TextUtils.isEmpty(bean.price_display) ? "" : bean.price_display :
				TextUtils.isEmpty(bean.getIndexValue()) ? "" : bean.getIndexValue());
		holder.mTvBottom.setText(TextUtils.isEmpty(bean.index_change) ? "" : bean.index_change);
		holder.mTvBottom.setTextColor(bean.getTextColor2());
		// The background is reset on every bind, so a recycled card doesn't keep an earlier
		// colour.
		holder.mCardRoot.setCardBackgroundColor(ResourceUtils.getColor(R.color.transparent));
		try {
			if (bean.id == 66) {
				if (!TextUtils.isEmpty(bean.index_change_colour) && bean.index_change_colour.contains("#")) {
					String indexChangeColour = bean.index_change_colour.split("#")[1];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.itemView.setOnClickListener(v -> {
			// Ids below 20 and from 28 to 59 open index details: 50 to 59 go to
			// NewIndexDetailsActivity and the rest go to IndexDetailActivity. Ids 20 to 27 and 60
			// or above go to NormDetailsActivity. For example, 24 opens NormDetailsActivity, 30
			// opens IndexDetailActivity and 55 opens NewIndexDetailsActivity.
			if (bean.id < 60 && (bean.id > 27 || bean.id < 20)) {
				if (bean.id >= 50) {
					NewIndexDetailsActivity.start(mContext, bean.name, String.valueOf(bean.id), bean.getTextColor());
				} else {
					IndexDetailActivity.toIndexDetail(mContext, String.valueOf(bean.id), bean.name);
				}
			} else {
				NormDetailsActivity.start(mContext, bean.name, String.valueOf(bean.id), bean.getTextColor());
			}

		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	/**
	 * Looks up the card's views once per holder, so binding doesn't search the view tree again.
	 */
	static class ItemViewHolder extends RecyclerView.ViewHolder {
		private CardView mCardRoot;
		private LinearLayout mLlRoot;
		private TextView mTvTop;
		private TextView mTvMiddle;
		private TextView mTvBottom;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mCardRoot = (CardView) itemView.findViewById(R.id.card_root);
			mLlRoot = (LinearLayout) itemView.findViewById(R.id.ll_root);
			mTvTop = (TextView) itemView.findViewById(R.id.tv_top);
			mTvMiddle = (TextView) itemView.findViewById(R.id.tv_middle);
			mTvBottom = (TextView) itemView.findViewById(R.id.tv_bottom);
		}
	}
}
