/*
 * Shows a list of coin groups, each with a selected or unselected check mark, followed by one
 * extra row for adding a group. Taps go to the OnGroupAction callback: a group row passes its
 * CoinGroup to onSelect, and the trailing row calls onAdd. groupList is public and is read
 * directly on every count and bind, so the rows always reflect whatever it holds when the adapter
 * is next notified.
 */
package com.welvivia.mytoken.quote.group;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.CoinGroup;

import java.util.ArrayList;

public class MyGroupSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<CoinGroup> groupList;
    private OnGroupAction onGroupAction;

    public MyGroupSelectAdapter(ArrayList<CoinGroup> groupList, OnGroupAction onGroupAction) {
        this.groupList = groupList;
        this.onGroupAction = onGroupAction;
    }

    @Override
    public int getItemCount() {
        // One more than the group count, because the last position is the add row; an empty list
        // still shows one add row.
        return groupList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 groups, positions 0 to 2 are type 0 group rows and position 3 is type 1,
        // the add row.
        if (position == groupList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 or 1, so one of the two cases always assigns holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_group_select, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case 1:
                View addGroupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_group_add, parent, false);
                holder = new AddViewHolder(addGroupView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            CoinGroup group = groupList.get(position);
            itemViewHolder.tvName.setText(group.name);
            // The mark is blue for a selected group and grey otherwise; it is set on every bind
            // because holders are reused for other groups.
            itemViewHolder.imgCheck.setImageResource(group.isSelected() ?
                    R.drawable.select_blue :
                    R.drawable.select_gray);
            // The lambda captures this position's group, so a recycled holder gets a fresh
            // listener on each bind; with a null callback a tap does nothing.
            itemViewHolder.view.setOnClickListener(view -> {
                if(onGroupAction == null) return;
                onGroupAction.onSelect(group);
            });
        }
        if(holder instanceof AddViewHolder){
            ((AddViewHolder) holder).view.setOnClickListener(view -> {
                if(onGroupAction == null) return;
                onGroupAction.onAdd();
            });
        }

    }


    /**
     * tvName and imgCheck are filled by the view binder, while view keeps the row root that serves
     * as the tap target.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgCheck;
        View view;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder {
        View view;
        public AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }

    }
}
