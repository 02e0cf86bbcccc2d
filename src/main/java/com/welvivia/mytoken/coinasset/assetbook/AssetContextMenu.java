/*
 * Shows a list dialog of actions for one asset and calls the matching OnAssetAction method for the
 * chosen entry.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.app.Activity;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetItemRecord;

import java.util.ArrayList;

public class AssetContextMenu {
    public static void showAssetMenu(Activity context, AssetItemRecord asset, OnAssetAction action, boolean canEdit) {
        // Nothing is shown when the asset or the action listener is null.
        if (asset == null || action == null) return;
        // The ids list fixes both the labels and their order: Edit only when canEdit is true, then
        // Delete, Transfer and Cancel.
        ArrayList<Integer> ids = new ArrayList<>();
        if (canEdit) {
            ids.add(R.string.edit);
        }
        ids.add(R.string.delete);
        ids.add(R.string.asset_transfer);

        ids.add(R.string.cancel);

        String[] items = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            items[i] = ResourceUtils.getResString(ids.get(i));
        }

        DialogUtils.showListDialog(context, null, items, (dialog, itemView, position, text) -> {
            // The tapped position is mapped back through ids, so without Edit position 0 means
            // Delete. Cancel falls to the default and does nothing.
            switch (ids.get(position)) {
                case R.string.edit:
                    action.onEdit(asset);
                    break;
                case R.string.asset_transfer:
                    action.onTransfer(asset);
                    break;
                case R.string.delete:
                    action.onDelete(asset);
                    break;
                default:
                    break;
            }
        });
    }

    public interface OnAssetAction {
        void onTransfer(AssetItemRecord asset);

        void onEdit(AssetItemRecord asset);

        void onDelete(AssetItemRecord asset);
    }
}
