package com.welvivia.mytoken.coinasset.cost;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetCostSource;

import java.util.ArrayList;

/**
 * Builds the row of sources a cost record can come from (money in) or go to (money out) and keeps
 * the one picked. Exactly one source is selected while the list is not empty.
 */
public class AssetCostSourceManager {
    private AssetCostSource selectedSource;
    private final ArrayList<View> sourceViews = new ArrayList<>();
    private ArrayList<AssetCostSource> sources;

    /**
     * preSourceId picks the source of the record being edited; null, or an id not in the list,
     * picks the first one.
     */
    public void setUpInViews(String preSourceId, LinearLayout layout, ArrayList<AssetCostSource> inList) {
        setUpViews(preSourceId, layout, inList);
    }

    public void setUpOutViews(String preSourceId, LinearLayout layout, ArrayList<AssetCostSource> outList) {
        setUpViews(preSourceId, layout, outList);
    }

    /**
     * Null when the list was empty or missing.
     */
    public AssetCostSource getSelectedSource() {
        return selectedSource;
    }

    private void setUpViews(String preSourceId, LinearLayout layout, ArrayList<AssetCostSource> list) {
        sourceViews.clear();
        sources = list;
        selectedSource = null;
        if (list == null || list.size() == 0) {
            return;
        }
        selectedSource = list.get(0);
        for (AssetCostSource source : list) {
            if (preSourceId != null && preSourceId.equals(source.id)) {
                selectedSource = source;
            }
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (AssetCostSource source : list) {
            View view = inflater.inflate(R.layout.item_asset_cost_source, layout, false);
            ((TextView) view.findViewById(R.id.tv_cost_source)).setText(source.name);
            view.setOnClickListener(v -> {
                selectedSource = source;
                refreshViews();
            });
            layout.addView(view);
            sourceViews.add(view);
        }
        refreshViews();
    }

    /**
     * The picked source shows its selected icon and a highlighted name, the others their normal
     * ones.
     */
    private void refreshViews() {
        for (int i = 0; i < sourceViews.size(); i++) {
            AssetCostSource source = sources.get(i);
            boolean selected = source == selectedSource;
            View view = sourceViews.get(i);
            ImageView ivIcon = view.findViewById(R.id.iv_cost_source);
            TextView tvName = view.findViewById(R.id.tv_cost_source);
            ImageUtils.getInstance().displayImage(ivIcon, selected ? source.imgSelected : source.imgNormal, 1);
            tvName.setTextColor(ResourceUtils.getColor(selected ? R.color.text_blue : R.color.text_sub_title));
        }
    }
}
