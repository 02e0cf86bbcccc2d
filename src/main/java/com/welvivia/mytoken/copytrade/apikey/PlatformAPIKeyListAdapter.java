/*
 * Renders each bound key as a row showing its exchange and key, with a check mark on the row whose
 * id equals selectedAPIKeyId. It reads the list it was given directly, so the activity's in-place
 * changes appear after notifyDataSetChanged. Row and delete clicks put the row's Data on the
 * clicked view's tag and forward it to the single listener supplied by the caller. A row click
 * also moves the check mark itself.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.model.PlatformAPIKeyListBean;

import java.util.ArrayList;

/**
 * 已绑定的第三方平台API列表
 */
public class PlatformAPIKeyListAdapter extends LoadMoreAdapter {
    /**
     * Held by reference, not copied; the caller owns and mutates this list.
     */
    private final ArrayList<PlatformAPIKeyListBean.Data> dataList;
    /**
     * Set by row clicks here and by setSelectedAPIKeyId after the activity reloads.
     */
    private String selectedAPIKeyId;
    private final View.OnClickListener onClickListener;

    public PlatformAPIKeyListAdapter(Context context, ArrayList<PlatformAPIKeyListBean.Data> dataList,
                                     String selectedAPIKeyId, View.OnClickListener onClickListener) {
        super(context);
        this.dataList = dataList;
        this.selectedAPIKeyId = selectedAPIKeyId;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final PlatformAPIKeyListBean.Data data = dataList.get(position);
        // The caller's listener runs first, with the tag set, so the activity records the
        // selection before the whole list redraws to move the check mark.
        itemViewHolder.rl_root.setOnClickListener(v -> {
            v.setTag(data);
            onClickListener.onClick(v);
            selectedAPIKeyId = data.id;
            PlatformAPIKeyListAdapter.this.notifyDataSetChanged();
        });
        itemViewHolder.iv_selected.setVisibility(selectedAPIKeyId.equals(data.id) ? View.VISIBLE : View.GONE);
        itemViewHolder.tv_platform.setText(data.exchange);
        itemViewHolder.tv_api_key.setText(data.key);
        itemViewHolder.tv_delete_api_key.setOnClickListener(v -> {
            v.setTag(data);
            onClickListener.onClick(v);
        });
        // The delete button is hidden on every row, so its listener above cannot be reached from
        // the UI.
        itemViewHolder.tv_delete_api_key.setVisibility(View.GONE);
    }

    @Override
    protected int getDataViewType(int position) {
        // All data rows use one view type and one layout.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new PlatformAPIKeyListAdapter.ItemViewHolder(getInflater().inflate(R.layout.item_platform_apk_key, parent, false));
    }

    @Override
    protected int getDataCount() {
        // Returns zero for a null list rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Does not redraw; the caller must follow with notifyDataSetChanged, as loadData does.
     */
    public void setSelectedAPIKeyId(String selectedAPIKeyId) {
        this.selectedAPIKeyId = selectedAPIKeyId;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rl_root;
        private ImageView iv_selected;
        private TextView tv_platform;
        private TextView tv_api_key;
        private TextView tv_delete_api_key;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            iv_selected = (ImageView) itemView.findViewById(R.id.iv_selected);
            tv_platform = (TextView) itemView.findViewById(R.id.tv_platform);
            tv_api_key = (TextView) itemView.findViewById(R.id.tv_api_key);
            tv_delete_api_key = (TextView) itemView.findViewById(R.id.tv_delete_api_key);
        }
    }
}
