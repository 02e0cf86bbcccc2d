/*
 * Shows a list of SpecificationBean key and value pairs, one row per item, using the
 * item_project_param layout with separate text views for the key and the value.
 */
package com.welvivia.mytoken.cloud;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.cloud.SpecificationBean;

import java.util.ArrayList;

public class ProjectParamAdapter extends RecyclerView.Adapter<ProjectParamAdapter.ItemVIewHolder> {

    public Context mContext;
    /**
     * Public and held by reference, so a caller that changes this list must notify the adapter
     * before the rows reflect it.
     */
    public ArrayList<SpecificationBean> dataList;

    public ProjectParamAdapter(Context context, ArrayList<SpecificationBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_project_param, parent, false);
        return new ItemVIewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemVIewHolder holder, int position) {
        // position is always below getItemCount, so these lookups stay in range as long as the
        // list is not changed without notifying.
        holder.mTvKey.setText(dataList.get(position).key);
        holder.mTvValue.setText(dataList.get(position).value);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before the data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemVIewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvKey;
        private AppCompatTextView mTvValue;

        public ItemVIewHolder(View itemView) {
            super(itemView);
            mTvKey = itemView.findViewById(R.id.tv_key);
            mTvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
