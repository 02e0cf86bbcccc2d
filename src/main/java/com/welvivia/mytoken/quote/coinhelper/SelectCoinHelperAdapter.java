/*
 * Shows the tag strings from a resource array as a list of check boxes, and keeps the checked set
 * in selectedList as position strings, where "0" is the all entry. Each bind first re-applies the
 * checked state with no listener set. It then installs a listener that updates selectedList and
 * reports the position through OnAction. Position 0 and the other positions exclude each other:
 * choosing 0 clears the rest, choosing another removes "0", and emptying the set puts "0" back.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class SelectCoinHelperAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private OnAction onAction;

    /**
     * Holds the last value given to setAllSeleceted, so that passing the same value again skips a
     * redraw.
     */
    private boolean isAllSelected = true;//默认全部

    private String [] tags ;

    private ArrayList<String> selectedList = new ArrayList<>();//默认选中全部

    public SelectCoinHelperAdapter(Context context,OnAction onAction) {
        this.context = context;
        this.onAction = onAction;
        // Starts with position 0 in the set, so the first bind shows the all entry checked.
        selectedList.add("0");
        this.inflater = LayoutInflater.from(context);
        tags = ResourceUtils.getResStringArray(R.array.selce_coin_helper_tags);
    }

    /**
     * Redraws the whole list only when the flag flips. The two early returns cover the case where
     * the current value is passed again.
     */
    public void setAllSeleceted(boolean isAllSeleceted){
        if (this.isAllSelected == true && isAllSeleceted == true){//同为true，状态未变化，无需刷新
            return;
        }
        if (this.isAllSelected == false && isAllSeleceted == false){//同为false，状态未变化，无需刷新
            return;
        }
        this.isAllSelected = isAllSeleceted;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(R.layout.item_select_coin_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;

        tagViewHolder.cbTag.setText(tags[position]);
        // Removing the listener first stops setChecked below from firing the listener left by an
        // earlier bind of this recycled holder.
        tagViewHolder.cbTag.setOnCheckedChangeListener(null);
        if (selectedList.contains(String.valueOf(position))){
            tagViewHolder.cbTag.setChecked(true);
        } else {
            tagViewHolder.cbTag.setChecked(false);
        }
        tagViewHolder.cbTag.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (position == 0){//全部
                selectedList.clear();
                selectedList.add("0");
                this.notifyDataSetChanged();
            } else {
                if (selectedList.contains("0")){//已选中"全部",需要剔除
                    selectedList.remove("0");
                    selectedList.add(String.valueOf(position));
                    this.notifyDataSetChanged();
                } else {//没选"全部"，根据当前选中情况做判断
                    if (selectedList.contains(String.valueOf(position))){//再次点击，取消选中
                        // No redraw is needed here, because the tapped box has already unchecked
                        // itself. The set is only redrawn when it becomes empty and falls back to
                        // "0".
                        selectedList.remove(String.valueOf(position));
                        if (selectedList.size() == 0){//至少选中一个，没选中，默认选中全部
                            selectedList.add("0");
                            this.notifyDataSetChanged();
                        }
                    } else {
                        // Added without a redraw, because the tapped box already shows itself
                        // checked.
                        selectedList.add(String.valueOf(position));
                    }
                }
            }
            // Reported on every change, including when "0" is put back after the last tag is
            // unchecked.
            onAction.checkedChange(position);
        });
    }

    @Override
    public int getItemCount() {
        // One row per tag string.
        return tags.length;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbTag;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAction{
        void checkedChange(int position);
    }
}
