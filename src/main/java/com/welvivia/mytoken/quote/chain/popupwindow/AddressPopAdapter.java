/*
 * Adapter for the address popup that lists PopupEntity names. It shows the row whose name equals
 * the text given at construction in text_color, and the other rows in text_light_color. A tap
 * reports the row's position to a single listener, which CustomPopupWindow sets to look up the
 * entity and dismiss.
 */
package com.welvivia.mytoken.quote.chain.popupwindow;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PopupEntity;

import java.util.List;

public class AddressPopAdapter extends RecyclerView.Adapter<AddressPopAdapter.ItemViewHolder> {
    private Context mContext;
    private List<PopupEntity> dataList;
    /**
     * Null until set, and taps are ignored while it is null.
     */
    AddressPopAdapter.OnItemClickListener onItemClickListener;
    /**
     * Compared with each row's name to choose its color.
     */
    private String mCurrentText;
    public AddressPopAdapter(List<PopupEntity> dataList, Context context, String content) {
        this.dataList = dataList;
        mContext = context;
        mCurrentText = content;
    }

    @Override
    public AddressPopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View mView = inflater.inflate(R.layout.item_address_pop, viewGroup, false);
        return new AddressPopAdapter.ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemHolder, final int position) {
        AddressPopAdapter.ItemViewHolder itemViewHolder = itemHolder;
        // A null or empty name shows as an empty string.
        itemViewHolder.mTvValue.setText(TextUtils.isEmpty(dataList.get(position).name) ? "" : dataList.get(position).name);

        // The color is set only when both the name and mCurrentText are non-empty; otherwise this
        // bind leaves the text color unchanged.
        if (!TextUtils.isEmpty(dataList.get(position).name) && !TextUtils.isEmpty(mCurrentText)){
            if (mCurrentText.equals(dataList.get(position).name)){
                itemViewHolder.mTvValue.setTextColor(ResourceUtils.getColor(R.color.text_color));
            }else {
                itemViewHolder.mTvValue.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
            }
        }

        // The field is read at tap time, so a listener set after binding still receives the taps.
        itemViewHolder.mTvValue.setOnClickListener(v -> {
            if (onItemClickListener == null) {
                return;
            }
            onItemClickListener.CallBack(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvValue;

        public ItemViewHolder(View view) {
            super(view);
            mTvValue = view.findViewById(R.id.tv_value);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    interface OnItemClickListener {
        void CallBack(int postion);
    }

    public void setOnItemClickListener(AddressPopAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
