/*
 * Shows a list of asset books in a RecyclerView, with one extra new-group row at position 0. The
 * list works in one of three modes: transfer, edit or normal selection. The transfer constructor
 * sets coinAsset and turns on transfer mode, which wins over the edit flag. The other constructor
 * sets only the edit flag, which setEdit can change later. Row taps and rename and delete taps are
 * passed to the OnAction listener, and each tap does nothing while no listener is set.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetItemRecord;

import java.util.ArrayList;

public class AssetBooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<AssetBook> addressList;
    private OnAction onAction;
    private boolean isEdit;
    private boolean isTrans;
    /**
     * The asset being transferred; it is set and read only in transfer mode.
     */
    private AssetItemRecord coinAsset;

    public AssetBooksAdapter(Context context, ArrayList<AssetBook> addressList, boolean isEdit) {
        this.inflater = LayoutInflater.from(context);
        this.addressList = addressList;
        this.isEdit = isEdit;
    }

    /**
     * Used when an asset is to be moved to another book; isTrans stays true for the adapter's
     * lifetime.
     */
    public AssetBooksAdapter(Context context, ArrayList<AssetBook> addressList, AssetItemRecord coinAsset) {
        this.inflater = LayoutInflater.from(context);
        this.addressList = addressList;
        this.coinAsset = coinAsset;
        isTrans = true;
    }

    /**
     * Rebinds every row so the delete, rename and check icons switch at once.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // Any type other than 1 falls to the default branch and gets a book row.
        switch (viewType) {
            default:
            case 0:
                view = inflater.inflate(R.layout.item_asset_book, parent, false);
                return new ViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.view_asset_book_foot, parent, false);
                return new NewViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Book rows start at position 1, so position 3 reads addressList index 2.
            final int pos = position - 1;
            if (holder instanceof NewViewHolder) {
                ((NewViewHolder) holder).view.setOnClickListener(v -> {
                    if (onAction == null) {
                        return;
                    }
                    onAction.oneNewGroup();
                });
            }
            if (holder instanceof ViewHolder) {
                ViewHolder h = (ViewHolder) holder;
                AssetBook assetBook = addressList.get(pos);
                if (assetBook == null) {
                    return;
                }
                h.tvName.setText(TextUtils.isEmpty(assetBook.name) ? "" : assetBook.name);
                // A present BTC total becomes text like "(1.2345BTC; " after formatting to at most
                // four decimals. With no total the text is cleared, so a recycled row shows no old
                // value.
                if (assetBook.total_value_btc != null && !TextUtils.isEmpty(assetBook.total_value_btc)) {
                    h.tvAssets.setText(new StringBuilder().append("(").append(MoneyUtils.formatUpTo4Decimals(assetBook.total_value_btc)).append("BTC; "));
                } else {
                    h.tvAssets.setText("");
                }
                h.tvRate.setText(assetBook.getPercent());
                h.tvRate.setTextColor(assetBook.getPercentColor());
                if (isTrans) {
                    h.imgCheck.setVisibility(View.GONE);
                    h.imgDelete.setVisibility(View.GONE);
                    h.tvRename.setVisibility(View.GONE);
                    // The book that already holds the asset gets the subtitle colour and the
                    // others get the title colour, each with its own night-mode variant.
                    if (TextUtils.equals(coinAsset.assetBookId, assetBook.id)) {
                        h.tvName.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_sub_title_dark : R.color.kline_sub_title));
                    } else {
                        h.tvName.setTextColor(ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.kline_title_dark : R.color.kline_title));
                    }
                    h.view.setOnClickListener(v -> {
                        if (onAction == null) {
                            return;
                        }
                        if (isTrans) {
                            onAction.onTrans(assetBook, coinAsset);
                        } else {
                            onAction.onClick(assetBook);
                        }
                    });
                    // Returning here skips the edit and normal setup, so in transfer mode the
                    // rename and delete icons stay hidden and get no listeners from this bind.
                    return;
                }
                if (isEdit) {
                    h.imgCheck.setVisibility(View.GONE);
                    h.imgDelete.setVisibility(View.VISIBLE);
                    h.tvRename.setVisibility(View.VISIBLE);
                    // The empty listener replaces any listener a recycled row carries from normal
                    // mode.
                    h.view.setOnClickListener(v -> {// 点击不起作用
                    });
                } else {
                    h.imgCheck.setVisibility(View.VISIBLE);
                    h.imgDelete.setVisibility(View.GONE);
                    h.tvRename.setVisibility(View.GONE);
                    h.view.setOnClickListener(v -> {
                        if (onAction == null) {
                            return;
                        }
                        if (isTrans) {
                            onAction.onTrans(assetBook, coinAsset);
                        } else {
                            onAction.onClick(assetBook);
                        }
                    });
                }
                h.tvRename.setOnClickListener(v -> {
                    if (onAction != null) {
                        onAction.onRename(assetBook);
                    }
                });
                h.imgDelete.setOnClickListener(v -> {
                    if (onAction != null) {
                        onAction.onDelete(assetBook);
                    }
                });
                // In edit mode the default book's delete icon is made invisible rather than gone,
                // so it still takes its space but cannot be tapped.
                if (assetBook.isDefault()) {
                    if (isEdit) {
                        h.imgDelete.setVisibility(View.INVISIBLE);
                    }
                }
                // The check icon turns blue for the selected book and grey otherwise; in edit mode
                // it is hidden anyway.
                if (assetBook.isSelected()) {
                    h.imgCheck.setImageResource(R.drawable.select_blue);
                } else {
                    h.imgCheck.setImageResource(R.drawable.select_gray);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // An index past the end of addressList is caught here: its trace is printed and the
            // row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the new-group row (type 1); every other position is a book row
        // (type 0).
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // One row per book plus the new-group row: three books give 4 rows, and a null list still
        // gives the single new-group row.
        if (addressList != null) {
            return addressList.size() + 1;
        }
        return 1;
    }

    /**
     * Callbacks for the adapter's taps; onTrans fires only in transfer mode and onClick only
     * outside it.
     */
    public interface OnAction {
        void onClick(AssetBook item);

        void onTrans(AssetBook item, AssetItemRecord coinAsset);

        void onDelete(AssetBook item);// 删除地址

        void onRename(AssetBook item);// 重命名

        void oneNewGroup();
    }

    /**
     * ButterKnife fills the view fields, and view keeps the whole row for tap handling.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        ImageView imgCheck;
        TextView tvName;
        ImageView imgDelete;
        TextView tvRename;
        TextView tvAssets;
        TextView tvRate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }

    /**
     * The new-group row needs no bound child views, only the row itself for its click listener.
     */
    static class NewViewHolder extends RecyclerView.ViewHolder {
        View view;

        NewViewHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
