/*
 * Shows one header per OptionBean group, each with a nested list of that group's coins drawn by
 * OptionalChildrenAdapter. The shrink flag on each bean controls whether its nested list is
 * visible: true shows the list and the up arrow. Tapping a header toggles that flag and updates
 * the views in place. coinItem and isSearch are passed unchanged to every child adapter, so the
 * follow behaviour in search mode comes from there.
 */
package com.welvivia.mytoken.quote.optional;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.OptionBean;

import java.util.ArrayList;

public class OptionalEmptryAdapter extends RecyclerView.Adapter<OptionalEmptryAdapter.ItemViewHolder> {

    private ArrayList<OptionBean> dataList;
    private Context mContext;

    private Drawable upArrowDrawable;
    private Drawable downArrowDrawable;
    private CoinGroup coinItem;
    private boolean isSearch;


    public OptionalEmptryAdapter(ArrayList<OptionBean> dataList, Context context, CoinGroup coinItem,boolean isSearch) {
        this.dataList = dataList;
        mContext = context;
        this.coinItem = coinItem;
        this.isSearch = isSearch;
        // Both arrows are loaded once and shared by every header.
        upArrowDrawable = ResourceUtils.getDrawable(R.drawable.icon_arrow_optional_up2);
        downArrowDrawable = ResourceUtils.getDrawable(R.drawable.icon_arrow_optional_down2);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_optaional_emptry, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size() || dataList.get(position) == null)
            return;
        OptionBean bean = dataList.get(position);
        // Each bind resets the flag, so only the first group is shown open. With three groups,
        // group 0 is expanded and groups 1 and 2 are collapsed. A group toggled by the user
        // returns to this default when it is bound again.
        bean.setShrink(position == 0);
        holder.mRvData.setVisibility(bean.isShrink() ? View.VISIBLE : View.GONE);
        holder.mTvTitle.setCompoundDrawables(null, null, bean.isShrink() ? upArrowDrawable : downArrowDrawable, null);
        holder.mTvTitle.setText(TextUtils.isEmpty(bean.key) ? "" : bean.key);
        // A new layout manager and child adapter are built on every bind, so the nested list is
        // redrawn from bean.list. Checked states persist because they are stored in those beans.
        holder.mRvData.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRvData.setAdapter(new OptionalChildrenAdapter(mContext, bean.list,coinItem,isSearch));
        // The toggle changes only this holder's views and the bean, with no adapter notification.
        holder.mTvTitle.setOnClickListener(v -> {
            bean.setShrink(!bean.isShrink());
            holder.mRvData.setVisibility(bean.isShrink() ? View.VISIBLE : View.GONE);
            holder.mTvTitle.setCompoundDrawables(null, null, bean.isShrink() ? upArrowDrawable : downArrowDrawable, null);
        });

    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {


        private AppCompatTextView mTvTitle;
        private RecyclerView mRvData;
        private View mLineView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_title);
            mRvData = itemView.findViewById(R.id.rv_data);
            mLineView = itemView.findViewById(R.id.lineView);
        }
    }
}
