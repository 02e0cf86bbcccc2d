/*
 * Lists chart legend entries in a RecyclerView, each row showing a colour swatch and a title.
 * Tapping a row flips the isShowLine flag on that row's IndexLegend object, repaints the swatch
 * and passes the legend to the registered listener. Because the flag lives on the shared object,
 * the caller sees the new state. The row keeps that state when it is bound again.
 */
package com.welvivia.mytoken.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.list.chart.IndexLegend;

import java.util.ArrayList;

public class IndexLegendAdapter extends RecyclerView.Adapter<IndexLegendAdapter.ItemViewHolder> {

    /**
     * Package-private and null until setOnItemClickListener is called. While it is null, taps are
     * ignored and isShowLine is not toggled.
     */
    OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        void onItemClick(IndexLegend legend);
    }

    private Context mContext;
    private ArrayList<IndexLegend> dataList;

    public IndexLegendAdapter(Context context, ArrayList<IndexLegend> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_index_legend, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Skips binding for a missing list, an out-of-range position or a null item, so such a row
        // keeps whatever its recycled views last showed.
        if (dataList == null || dataList.size() == 0 || position < 0 || position >= dataList.size()
                || dataList.get(position) == null) {
            return;
        }
        IndexLegend legend = dataList.get(position);
        // A shown line uses the legend's own colour. A hidden one uses the theme's neutral line
        // colour, with night mode picking the night variant.
        holder.mTagView.setBackgroundColor(legend.isShowLine ? legend.color :
                ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.line_color_night : R.color.line_color));
        holder.mTvTitle.setText(TextUtils.isEmpty(legend.title) ? "" : legend.title);
        // A new listener is attached on every bind, so a recycled holder always acts on the legend
        // it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener == null) {
                return;
            }
            // The flag is flipped before the swatch is repainted and before the listener runs, so
            // the listener receives the updated state.
            legend.isShowLine = !legend.isShowLine;
            holder.mTagView.setBackgroundColor(legend.isShowLine ? legend.color :
                    ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.line_color_night : R.color.line_color));
            onItemClickListener.onItemClick(legend);

        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private View mTagView;
        private TextView mTvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTagView = itemView.findViewById(R.id.tag_view);
            mTvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
