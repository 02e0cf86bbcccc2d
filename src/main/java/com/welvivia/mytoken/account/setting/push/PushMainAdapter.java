/*
 * Shows push notification settings as a flat list of rows, one per PushItem, flattened from
 * grouped server data. The constructor wraps each item in a TypeData and marks the first item of
 * every group. onBindViewHolder turns each item into a row: a divider at group starts, either an
 * on/off label for items with children or a switch for leaf items, and an optional help icon.
 * Switch flips write isOpen on the shared item and go to PushSwitchListener; row taps on items
 * with children go to OnItemClick.
 */
package com.welvivia.mytoken.account.setting.push;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.adapter.TypeData;
import com.welvivia.mytoken.model.push.PushItem;
import com.welvivia.mytoken.model.push.PushItemGroup;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class PushMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TypeData> typeDataList;
    private Context context;
    private LayoutInflater layoutInflater;
    private PushSwitchListener pushSwitchListener;

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick(PushItem pushItem);
    }

    public PushMainAdapter(Context context, ArrayList<PushItemGroup> groupList,
                           PushSwitchListener pushSwitchListener, OnItemClick onItemClick) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.pushSwitchListener = pushSwitchListener;
        this.onItemClick = onItemClick;
        typeDataList = new ArrayList<>();
        initData(groupList);
    }

    private void initData(ArrayList<PushItemGroup> groupList) {
        // A null or empty group list leaves typeDataList as constructed, so the adapter shows no
        // rows; groups with no items are skipped below.
        if (groupList == null || groupList.size() == 0) return;
        typeDataList.clear();
        for (PushItemGroup group : groupList) {
            ArrayList<PushItem> itemList = group.itemList;
            if (itemList == null || itemList.size() == 0) continue;
            for (int i = 0; i < itemList.size(); i++) {
                PushItem pushItem = itemList.get(i);
                // isFirst is written into the shared PushItem so the divider marks each group's
                // start; for groups of sizes 2 and 3 the five rows get true, false, true, false,
                // false.
                pushItem.isFirst = i == 0;
                TypeData typeData = new TypeData();
                typeData.object = pushItem;
                typeDataList.add(typeData);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PushMainAdapter.ViewHolder(layoutInflater.inflate(R.layout
                .item_view_push_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PushItem pushItem = (PushItem) typeDataList.get(position).object;
        if (pushItem.isFirst) {
            viewHolder.viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewDivider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(pushItem.desc)) {
            viewHolder.tvEqx.setVisibility(View.VISIBLE);
            viewHolder.tvEqx.setText(pushItem.desc);
        } else {
            viewHolder.tvEqx.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(pushItem.name);
        if (SettingHelper.isNightMode()) {
            viewHolder.tvTag.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable
                    .detail_contactus2), null);
        } else {
            viewHolder.tvTag.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R
                    .drawable.detail_contactus), null);
        }
        if (pushItem.isOpen)
            viewHolder.tvTag.setText(R.string.push_setting_on);
        else
            viewHolder.tvTag.setText(R.string.push_setting_off);
        // Items with children show the on/off label and open a sub-screen on tap; leaf items show
        // the switch instead.
        if (pushItem.hasChild) {
            viewHolder.tvTag.setVisibility(View.VISIBLE);
            viewHolder.switchOpen.setVisibility(View.GONE);
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
            viewHolder.switchOpen.setVisibility(View.VISIBLE);
        }
        // The help icon's tap shows hintContent as a dialog, handles it as a scheme message, or
        // both, depending on isByToast and isByScheme.
        if (pushItem.needShowTips()) {
            viewHolder.imgFaq.setVisibility(View.VISIBLE);
            viewHolder.imgFaq.setOnClickListener(v -> {
                if (pushItem.isByToast()) {
                    DialogUtils.showToastDialog(context, pushItem.hintContent);
                }
                if (pushItem.isByScheme()) {
                    SchemaUtils.processSchemaMsg(context, pushItem.hintContent, "");
                }
            });
        } else {
            viewHolder.imgFaq.setVisibility(View.GONE);
        }
        // The listener is attached before setChecked so that the recycled switch's previous
        // listener does not fire for this item; setChecked then fires this new listener with
        // isChecked equal to isOpen, which the guard below ignores.
        viewHolder.switchOpen.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (pushSwitchListener == null) return;
            // Only a real change is recorded, and the item's isOpen is updated before the listener
            // is told, so the activity sees the new state. Without a listener the switch still
            // moves but isOpen is left unchanged.
            if (isChecked == pushItem.isOpen) return;
            pushItem.setOpen(isChecked);
            pushSwitchListener.onSwitchChange(pushItem);
        }));
        viewHolder.switchOpen.setChecked(pushItem.isOpen);
        // Leaf rows ignore taps here; only items with children reach onItemClick.
        viewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                if (pushItem.hasChild && onItemClick != null) {
                    onItemClick.onItemClick(pushItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return typeDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View viewDivider;
        TextView tvName;
        TextView tvEqx;
        TextView tvTag;
        Switch switchOpen;
        ImageView imgFaq;

        View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
