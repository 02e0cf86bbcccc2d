/*
 * Drives a RecyclerView that lists the user's coin groups for management, with one extra row at
 * the end for adding a group. Each group row passes delete and rename taps to an OnGroupAction
 * callback. Its drag handle starts a drag through the ItemTouchHelper given to setItemTouchHelper,
 * and the add row passes taps to onAdd. The constructor stores the caller's list itself, so
 * changes the caller makes to groupList appear on the next bind.
 */
package com.welvivia.mytoken.quote.group;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.CoinGroup;

import java.util.ArrayList;

public class GroupManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Public and shared with the caller. Row positions map one to one onto its indices.
     */
    public ArrayList<CoinGroup> groupList;
    private OnGroupAction onAction;
    /**
     * Must be set before any drag handle is touched, because the touch listener calls startDrag on
     * it.
     */
    private ItemTouchHelper itemTouchHelper;

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public GroupManageAdapter(ArrayList<CoinGroup> groupList, OnGroupAction onAction) {
        this.groupList = groupList;
        this.onAction = onAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(inflater.inflate(R.layout.view_item_group_add, parent, false));
        } else {
            return new ViewHolder(inflater.inflate(R.layout.view_item_group, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_GROUP:
                CoinGroup group = groupList.get(position);
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvName.setText(group.name);
                // Default groups can't be deleted, so their delete button is hidden. Visibility is
                // set both ways because a recycled holder keeps the previous row's state.
                if (group.isDefault()) {
                    viewHolder.tvDelete.setVisibility(View.GONE);
                } else {
                    viewHolder.tvDelete.setVisibility(View.VISIBLE);
                }
                // Listeners are attached again on every bind, so a recycled holder acts on the
                // group it now shows. A null callback turns the tap into a no-op.
                viewHolder.tvDelete.setOnClickListener(view -> {
                    if (onAction == null) {
                        return;
                    }
                    onAction.delete(group);
                });

                viewHolder.tvRename.setOnClickListener(view -> {
                    if (onAction == null) {
                        return;
                    }
                    onAction.onRename(group);
                });

                viewHolder.imgDrag.setOnTouchListener((view, motionEvent) -> {
                    // Only ACTION_DOWN starts the drag. Returning false leaves the touch
                    // unconsumed.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag(viewHolder);
                    }
                    return false;
                });
                break;
            case TYPE_ADD:
                ((AddViewHolder) holder).itemView.setOnClickListener(view -> {
                    if (onAction == null) {
                        return;
                    }
                    onAction.onAdd();
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row holds the add button, so 3 groups give 4 rows.
        return groupList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last group is the add row, for example index 3 with 3 groups.
        // An empty list shows only this row.
        if (position == groupList.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_GROUP;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDelete;
        TextView tvRename;
        ImageView imgDrag;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
