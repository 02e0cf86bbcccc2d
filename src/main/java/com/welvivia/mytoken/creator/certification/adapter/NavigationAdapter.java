/*
 * Shows navigation entries that open their links when tapped or, in edit mode, toggle a check box
 * instead. An entry counts as chosen when its is_selected is "0". A tap in edit mode flips that
 * value on the bean itself, updates the box and reports the new state through the CallBack.
 * refreshAdapterState switches the mode and rebinds every row.
 */
package com.welvivia.mytoken.creator.certification.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ItemViewHolder> {
    public Context mContext;
    public ArrayList<NavigationListBean> dataList;

    public NavigationAdapter(Context mContext, ArrayList<NavigationListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Optional; when it is unset, edit-mode taps still change the bean but nothing is notified.
     */
    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * Receives the tapped bean after its is_selected has already changed, with true when it
         * became chosen.
         */
        void doEdit(NavigationListBean bean, boolean isSelected);
    }

    private boolean isEdit = false;

    /**
     * Leaves edit mode, the same as refreshAdapterState(false).
     */
    public void refreshAdapterState() {
        isEdit = false;
        // A full refresh is needed because the mode changes the check box visibility of every row.
        notifyDataSetChanged();
    }

    public void refreshAdapterState(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coin_helper_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        if (dataList.get(position) == null) {
            return;
        }
        final NavigationListBean bean = dataList.get(position);
        ImageUtils.getInstance().displayImage(holder.mIvLogo, bean.logo, 1);
        if (!TextUtils.isEmpty(bean.title)) {
            holder.mTvTitle.setText(bean.title);
        }
        // Outside edit mode the box is GONE and takes no space in the cell.
        if (isEdit) {
            holder.mCbAdd.setVisibility(View.VISIBLE);
            if ("0".equals(bean.is_selected)) {
                holder.mCbAdd.setChecked(true);
            } else {
                holder.mCbAdd.setChecked(false);
            }
        } else {
            holder.mCbAdd.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            // isEdit is read at tap time rather than bind time, though rows are also rebound on
            // every mode change.
            if (isEdit) {
                // A chosen entry ("0") becomes "1" and reports false; any other value, including
                // null, becomes "0" and reports true.
                if ("0".equals(bean.is_selected)) {
                    bean.setSelected("1");
                    holder.mCbAdd.setChecked(false);
                    if (callBack != null) {
                        callBack.doEdit(bean, false);
                    }
                } else {
                    bean.setSelected("0");
                    holder.mCbAdd.setChecked(true);
                    if (callBack != null) {
                        callBack.doEdit(bean, true);
                    }
                }
            } else {
                SchemaUtils.processSchemaMsg(mContext, bean.link, bean.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * mCbAdd is expected in item_coin_helper_layout and is used on every bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvLogo;
        private TextView mTvTitle;
        private AppCompatCheckBox mCbAdd;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLogo = itemView.findViewById(R.id.iv_logo);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mCbAdd = itemView.findViewById(R.id.cb_add);
        }
    }

}
