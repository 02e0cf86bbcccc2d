/*
 * Turns a PushItemDetail into a flat RecyclerView list of group title rows followed by their push
 * item rows, each wrapped in a TypeData. initData builds that list, optionally keeping only items
 * that match a search key, and filter rebuilds it and refreshes. onBindViewHolder shows each
 * item's switch and decides whether it can be toggled from two flags, isSourceClosed and
 * isRuleLimit, which the setters change before a full refresh. Toggling a switch updates the
 * PushItem itself and passes it to the PushSwitchListener.
 */
package com.welvivia.mytoken.account.setting.push;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.adapter.TypeData;
import com.welvivia.mytoken.model.push.PushItem;
import com.welvivia.mytoken.model.push.PushItemDetail;
import com.welvivia.mytoken.model.push.PushItemGroup;

import java.util.ArrayList;

public class PushItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;
    private ArrayList<TypeData> typeDataList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * When true, items that are currently off cannot be turned on, and tapping them shows the rule
     * limit text.
     */
    private boolean isRuleLimit;
    /**
     * When true, every switch is disabled. initData resets this flag from pushItemDetail.isOpen,
     * so calling filter discards any value passed to setSourceClosed.
     */
    private boolean isSourceClosed;
    private PushItemDetail pushItemDetail;
    private PushSwitchListener pushSwitchListener;

    public PushItemAdapter(Context context, PushItemDetail pushItemDetail, PushSwitchListener pushSwitchListener) {
        layoutInflater = LayoutInflater.from(context);
        this.pushItemDetail = pushItemDetail;
        initData("");
        this.pushSwitchListener = pushSwitchListener;
        isRuleLimit = pushItemDetail.isRuleLimit();
    }

    public void setSourceClosed(boolean sourceClosed) {
        isSourceClosed = sourceClosed;
        notifyDataSetChanged();
    }

    public void setRuleLimit(boolean ruleLimit) {
        isRuleLimit = ruleLimit;
        notifyDataSetChanged();
    }

    public void filter(String key) {
        initData(key);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds typeDataList from scratch. An empty or null key keeps every item, and any other key
     * keeps only items whose isContais(key) is true. A title row is added only when the detail
     * does not show search, the group has a name and its id is not "5". Title rows are added
     * regardless of the key, so a filtered list can still hold titles with no items under them.
     */
    private void initData(String key) {
        if (pushItemDetail == null) {
            return;
        }
        typeDataList.clear();
        boolean isFilter = !TextUtils.isEmpty(key);
        isSourceClosed = !pushItemDetail.isOpen;
        if (pushItemDetail.groupList == null) {
            return;
        }
        ArrayList<PushItemGroup> groupList = pushItemDetail.groupList;
        for (int i = 0; i < groupList.size(); i++) {
            PushItemGroup temp = groupList.get(i);
            // The title row gets a copy holding only the id and name, so the row does not carry
            // the group's item list.
            PushItemGroup pushItemGroup = new PushItemGroup();
            pushItemGroup.id = temp.id;
            pushItemGroup.name = temp.name;
            TypeData typeData = new TypeData();
            typeData.object = pushItemGroup;
            if (!pushItemDetail.showSearch() && !TextUtils.isEmpty(pushItemGroup.name) && !"5".equals(temp.id)) {
                typeDataList.add(typeData);
            }
            for (PushItem pushItem : temp.itemList) {
                // Items are not copied: groupName is written onto the detail's own PushItem, which
                // lets getGroupName answer for item rows.
                PushItem item = pushItem;
                item.groupName = pushItemGroup.name;
                TypeData childData = new TypeData();
                childData.object = item;
                if (isFilter) {
                    if (item.isContais(key)) {
                        typeDataList.add(childData);
                    }
                } else {
                    typeDataList.add(childData);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE: {
                return new TitleViewHolder(layoutInflater.inflate(R.layout.item_push_title, parent, false));
            }
            case TYPE_ITEM: {
                return new ViewHolder(layoutInflater.inflate(R.layout.item_view_push_setting_item, parent, false));
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TypeData typeData = typeDataList.get(position);
        switch (getItemViewType(position)) {
            case TYPE_ITEM: {
                PushItem item = (PushItem) typeData.object;
                ((ViewHolder) holder).tvName.setText(item.name);
                final PushItem finalItem = item;
                ((ViewHolder) holder).switchOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (pushSwitchListener == null)
                        return;
                    if (finalItem.isOpen == isChecked)
                        return;
                    finalItem.setOpen(isChecked);
                    pushSwitchListener.onSwitchChange(finalItem);
                });
                ((ViewHolder) holder).switchOpen.setChecked(item.isOpen);
                if (!TextUtils.isEmpty(item.description)) {
                    ((ViewHolder) holder).tvDes.setText(item.description);
                    ((ViewHolder) holder).tvDes.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).tvDes.setVisibility(View.GONE);
                }
                // There are three cases. If the source is closed, every switch is disabled and the
                // overlay is hidden. Under the rule limit, an item that is off gets a disabled
                // switch and a visible viewClick whose click shows the rule text in a toast.
                // Otherwise the switch is live, so an item that is already on can still be turned
                // off under the rule limit.
                if (isSourceClosed) {
                    ((ViewHolder) holder).switchOpen.setEnabled(false);
                    ((ViewHolder) holder).viewClick.setVisibility(View.GONE);
                } else if (isRuleLimit && !item.isOpen) {
                    ((ViewHolder) holder).switchOpen.setEnabled(false);
                    ((ViewHolder) holder).viewClick.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).viewClick.setOnClickListener(v -> ToastUtils
                            .makeToast(pushItemDetail.getRuleLimitText()));
                } else {
                    ((ViewHolder) holder).switchOpen.setEnabled(true);
                    ((ViewHolder) holder).viewClick.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_TITLE: {
                PushItemGroup group = (PushItemGroup) typeData.object;
                ((TitleViewHolder) holder).tvTitle.setText(group.name);
                break;
            }
        }
    }

    /**
     * The row type follows the class of the wrapped object: PushItemGroup gives TYPE_TITLE and
     * PushItem gives TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        TypeData typeData = typeDataList.get(position);
        if (typeData.object instanceof PushItemGroup) {
            return TYPE_TITLE;
        }
        if (typeData.object instanceof PushItem) {
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }

    /**
     * Returns the group name for any row: a title's own name, or the groupName that initData
     * copied onto an item. Any other object gives an empty string.
     */
    public String getGroupName(int position) {
        TypeData typeData = typeDataList.get(position);
        if (typeData.object instanceof PushItemGroup) {
            return ((PushItemGroup) typeData.object).name;
        }
        if (typeData.object instanceof PushItem) {
            return ((PushItem) typeData.object).groupName;
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return typeDataList.size();
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDes;
        Switch switchOpen;
        View viewClick;
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
        }
    }
}
