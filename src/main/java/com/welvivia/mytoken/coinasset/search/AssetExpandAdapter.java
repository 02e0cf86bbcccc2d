/*
 * Feeds a BaseExpandableListAdapter with named groups whose children are either coins or markets.
 * Group rows come from groupList. Child counts and child rows come from coinItemList when it is
 * non-empty, and otherwise from marketItemList. Both outer lists are indexed by the same group
 * position as groupList. Group rows reuse recycled views through a tag holder, while child rows
 * are inflated fresh on every call. getChild returns null and the id methods return 0, so a
 * clicked child's data has to be read from the public lists by position.
 */
package com.welvivia.mytoken.coinasset.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Market;

import java.util.ArrayList;

public class AssetExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Group titles; its size sets the group count, and each index also selects the matching inner
     * child list.
     */
    public ArrayList<String> groupList;
    /**
     * Per-group coin lists; when non-null and non-empty, they decide child counts ahead of the
     * market lists.
     */
    public ArrayList<ArrayList<Coin>> coinItemList;
    /**
     * Per-group market lists, consulted for counts only when coinItemList is null or empty.
     */
    public ArrayList<ArrayList<Market>> marketItemList;

    private Context context;

    public AssetExpandAdapter(Context context, ArrayList<String> groupList, ArrayList<ArrayList<Coin>> coinItemList, ArrayList<ArrayList<Market>> marketItemList) {
        this.context = context;
        this.groupList = groupList;
        this.coinItemList = coinItemList;
        this.marketItemList = marketItemList;
    }


    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Coin lists take precedence over market lists
        if (coinItemList != null && coinItemList.size() > 0) {
            // Example: with coinItemList [[a,b],[c]], group 0 reports 2 children and group 1
            // reports 1, whatever marketItemList holds.
            return coinItemList.get(groupPosition).size();
        } else if (marketItemList != null && marketItemList.size() > 0) {
            return marketItemList.get(groupPosition).size();
        }
        // Reached when neither list has content, so every group shows as empty.
        return 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses convertView when one is supplied, taking the GroupViewHolder stored in its tag. A
     * freshly inflated view gets a holder attached so later reuse skips the view lookups.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_asset_search_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tvName.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows ignore convertView; a new row and a new holder are built for every call.
        convertView = LayoutInflater.from(context).inflate(R.layout.view_item_asset_search, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        if (coinItemList != null && coinItemList.size() > 0) {
            Coin data = coinItemList.get(groupPosition).get(childPosition);
            viewHolder.imgLogo.setVisibility(View.VISIBLE);
            viewHolder.layoutLogo.setVisibility(View.VISIBLE);
            // Coin rows show the logo container and the image loaded through ImageUtils, plus the
            // name with its alias.
            ImageUtils.getInstance().displayImage(viewHolder.imgLogo, data.logo, 1);
            viewHolder.tvName.setText(data.getAssetNameWithAlias());
        }
        if (marketItemList != null) {
            Market market = marketItemList.get(groupPosition).get(childPosition);
            // Market rows hide both the logo image and its container, leaving only the tag text.
            viewHolder.imgLogo.setVisibility(View.GONE);
            viewHolder.layoutLogo.setVisibility(View.GONE);
            viewHolder.tvName.setText(market.getShowTag());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the child row's views. ButterKnife.bind fills its package-private fields through the
     * generated ViewBinder.
     */
    static class ViewHolder {
        ImageView imgLogo;
        TextView tvName;
        FrameLayout layoutLogo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the group row's title label, filled the same way and stored in the row's tag for
     * reuse.
     */
    static class GroupViewHolder {
        TextView tvName;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
