/*
 * Feeds a ListView-style list with one row per asset book plus a trailing footer row. One
 * constructor sets the edit flag and the other sets an asset record, which puts the list in
 * transfer mode. In transfer mode rows only show names, greying the book that already holds the
 * asset, and get no listeners. Otherwise setEdit switches rows between a selectable check mark and
 * rename/delete buttons, whose taps are reported through OnAction.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetItemRecord;

import java.util.ArrayList;

public class AssetBookListAdapter extends BaseAdapter {
    private ArrayList<AssetBook> addressList;
    private LayoutInflater inflater;
    private boolean isEdit;
    private AssetItemRecord coinAsset;
    private OnAction onAction;

    public AssetBookListAdapter(Context context, ArrayList<AssetBook> addressList, boolean isEdit) {
        this.inflater = LayoutInflater.from(context);
        this.addressList = addressList;
        this.isEdit = isEdit;
    }

    public AssetBookListAdapter(Context context, ArrayList<AssetBook> assetBookList, AssetItemRecord coinAsset) {
        this.inflater = LayoutInflater.from(context);
        this.addressList = assetBookList;
        this.coinAsset = coinAsset;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    // one extra row for the footer
    @Override
    public int getCount() {
        // The extra row is the footer. For example, 3 books give a count of 4 with the footer at
        // position 3, and a null list gives only the footer.
        if (addressList != null) {
            return addressList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows are never looked up through getItem or getItemId, because getView reads addressList
        // by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer, which is the last position or the only row when the list is null.
        // Type 0 is a book row.
        if (addressList == null || position == addressList.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        // convertView is ignored, and each call inflates a new row.
        if (getItemViewType(position) != 0) {
            view = inflater.inflate(R.layout.view_asset_book_foot, null);
        } else {
            view = inflater.inflate(R.layout.item_asset_book, null);
            TextView tvName = view.findViewById(R.id.tv_name);
            ImageView imgCheck = view.findViewById(R.id.img_check);
            TextView tvDelete = view.findViewById(R.id.tv_delete);
            TextView tvRename = view.findViewById(R.id.tv_rename);
            AssetBook addressBook = addressList.get(position);
            tvName.setText(addressBook.name);
            // Transfer mode hides the check mark and both buttons and shows the asset's current
            // book in grey.
            if (coinAsset != null) {
                imgCheck.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvRename.setVisibility(View.GONE);
                if (TextUtils.equals(coinAsset.assetBookId, addressBook.id)) {
                    tvName.setTextColor(ResourceUtils.getColor(R.color.text_grey));
                } else {
                    tvName.setTextColor(ResourceUtils.getColor(R.color.color_name));
                }
            } else {
                if (isEdit) {
                    imgCheck.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvRename.setVisibility(View.VISIBLE);
                    // In edit mode tapping the row body does nothing, and only the rename and
                    // delete buttons act.
                    view.setOnClickListener(v -> {
                    });
                } else {
                    imgCheck.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvRename.setVisibility(View.GONE);
                    view.setOnClickListener(v -> {
                        if (onAction != null) {
                            onAction.onClick(addressBook);
                        }
                    });
                }
                // These listeners are set in both modes, but the buttons are visible only in edit
                // mode.
                tvRename.setOnClickListener(v -> {
                    if (onAction != null) {
                        onAction.onRename(addressBook);
                    }
                });
                tvDelete.setOnClickListener(v -> {
                    if (onAction != null) {
                        onAction.onDelete(addressBook);
                    }
                });
                // The default book never offers delete, even in edit mode.
                if (addressBook.isDefault() && isEdit) {
                    tvDelete.setVisibility(View.GONE);
                }
                if (addressBook.isSelected()) {
                    imgCheck.setImageResource(R.drawable.select_blue);
                } else {
                    imgCheck.setImageResource(R.drawable.select_gray);
                }
            }
        }
        return view;
    }

    public interface OnAction {
        void onRename(AssetBook addressBook);

        void onDelete(AssetBook addressBook);

        void onClick(AssetBook addressBook);
    }
}
