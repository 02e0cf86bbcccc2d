/*
 * Shows asset search results as one RecyclerView list in which each asset book is a header row
 * followed by its assets, all kept in a SparseArray keyed by adapter position. The constructor
 * flattens the books, the view type is read from the class of the stored object, and binding fills
 * either a group holder or an item holder. A long press stores the row position and opens the
 * asset context menu with this adapter as its listener. Confirming a delete removes the row at
 * once, then sends the delete request and puts the row back if the server refuses or the call
 * fails. Transfer and edit hand the asset to a book picker dialog and the detail screen.
 */
package com.welvivia.mytoken.coinasset.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.AssertCurrencyDeleteRequest;
import com.welvivia.mytoken.coinasset.AssetDetailActivity;
import com.welvivia.mytoken.coinasset.assetbook.AssetBookFragment;
import com.welvivia.mytoken.coinasset.assetbook.AssetContextMenu;
import com.welvivia.mytoken.coinasset.view.PercentBarLayout;
import com.welvivia.mytoken.coinasset.view.PercentView;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.AssetBook;
import com.welvivia.mytoken.model.AssetBookItemList;
import com.welvivia.mytoken.model.AssetItemRecord;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class SearchAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AssetContextMenu.OnAssetAction, AssetBookFragment.OnAction {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;

    private LayoutInflater layoutInflater;
    /**
     * Keys must stay 0..size()-1 with no gaps, because getItemCount returns size() and rows are
     * read with get(position); every removal or reinsertion shifts the later entries to keep that.
     */
    private SparseArray<Object> dataArray;
    private Context context;
    /**
     * Position of the row whose context menu was last opened; set by showContextMenu and read when
     * a delete is confirmed.
     */
    private int targetPosition;

    public SearchAssetAdapter(Context context, ArrayList<AssetBookItemList> assetBookList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        dataArray = new SparseArray<>();
        // Flatten each book and its assets into one position-indexed list
        int i = 0;
        // For book A with two assets and book B with one, the keys become 0 A, 1 and 2 A's assets,
        // 3 B, 4 B's asset.
        for (int j = 0; j < assetBookList.size(); j++) {
            AssetBookItemList assetBookItemList = assetBookList.get(j);
            dataArray.put(i++, assetBookItemList);
            ArrayList<AssetItemRecord> itemRecordList = assetBookItemList.assetList;
            for (int k = 0; k < itemRecordList.size(); k++) {
                AssetItemRecord assetItemRecord = itemRecordList.get(k);
                // Copies the book id onto each record so a later delete or transfer knows which
                // book the asset sits in.
                assetItemRecord.assetBookId = assetBookItemList.bookId;
                dataArray.put(i++, assetItemRecord);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_GROUP:
                viewHolder = new GroupViewHolder(layoutInflater.inflate(R.layout.view_world_quote_group, parent, false));
                break;
            case TYPE_ITEM:
                viewHolder = new ItemViewHolder(layoutInflater.inflate(R.layout.view_coin_asset_item, parent, false));
                break;
            default:
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GroupViewHolder) {
            AssetBookItemList assetBookItemList = (AssetBookItemList) dataArray.get(position);
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            // The detail link is hidden for every header in search results.
            groupViewHolder.tvToDetail.setVisibility(View.GONE);
            // A null entry only arises when a position has no key; getItemViewType then falls back
            // to the base value 0, which equals TYPE_GROUP, so this check keeps that case from
            // crashing.
            if (assetBookItemList != null) {
                groupViewHolder.tvGroupName.setText(assetBookItemList.bookName);
            }
        }
        if (holder instanceof ItemViewHolder) {
            final AssetItemRecord asset = (AssetItemRecord) dataArray.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ImageUtils.getInstance().displayImage(itemViewHolder.imgLogo, asset.logo, 1);
            itemViewHolder.tvCurPrice.setText(MoneyUtils.getMoneyWithSymbol(asset.currency_price));
            itemViewHolder.tvAmount.setText(asset.getAmount() + " " + asset.symbol);
            itemViewHolder.tvItemPercent.setVisibility(View.GONE);
            itemViewHolder.viewPercent.setVisibility(View.GONE);
            itemViewHolder.tvEqualTag.setText(SettingInstance.getCurrencyEqual());
            itemViewHolder.tvEqual.setText(asset.getTotalValueStr());
            itemViewHolder.tvPercent.setText(asset.getTodayPercent());
            itemViewHolder.tvPercent.setTextColor(asset.getColor());
            itemViewHolder.barPercent.setData(false, asset.total_net_cost, asset.getTotalValue(), asset.sortType, false, 200L);
            // The context is cast to Activity here and in the menu callbacks, so the adapter must
            // be built with an Activity context.
            itemViewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    AssetDetailActivity.toAssetDetail((Activity) context, asset, 0);
                }
            });
            // Returning true consumes the long press so it does not also fire the click; the
            // position bound here is what the menu's delete later acts on.
            itemViewHolder.view.setOnLongClickListener(v -> {
                showContextMenu(asset, position);
                return true;
            });
        }
    }

    private void showContextMenu(AssetItemRecord assetItemRecord, int position) {
        targetPosition = position;
        AssetContextMenu.showAssetMenu((Activity) context, assetItemRecord, this, false);
    }

    private void doDelete(AssetItemRecord assetItemRecord) {
        if (assetItemRecord == null) {
            return;
        }
        // Captured now because targetPosition can change if another menu opens before the response
        // arrives.
        final int removedPosition = targetPosition;
        AssertCurrencyDeleteRequest currencyDeleteRequest = new AssertCurrencyDeleteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A reply that parsed but reports failure goes through onError, so the row is
                // restored the same way as on a network error.
                if (!result.isSuccess()) {
                    onError(result.code, result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.makeToast(message);
                // Put the row back so the list matches the server again
                int at = Math.min(removedPosition, dataArray.size());
                for (int k = dataArray.size(); k > at; k--) {
                    dataArray.put(k, dataArray.get(k - 1));
                }
                dataArray.put(at, assetItemRecord);
                notifyDataSetChanged();
            }
        });
        // The server call needs both the currency id and the book id copied in by the constructor.
        currencyDeleteRequest.setParams(String.valueOf(assetItemRecord.currency_id), assetItemRecord.assetBookId);
        currencyDeleteRequest.doRequest(null);
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = dataArray.get(position);
        if (object instanceof AssetBookItemList) {
            return TYPE_GROUP;
        } else if (object instanceof AssetItemRecord) {
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onNameChanged(AssetBook assetBook) {

    }

    @Override
    public void onDelete(AssetItemRecord coinAsset) {
        // Only the dialog's positive button changes data; cancelling leaves the list as it was.
        DialogUtils.showNormalDialog(context, R.string.delete_confirm, null, R.string.delete, R.string.cancel, new DialogUtils.DialogAction() {
            @Override
            public void onPositive() {
                // Shift later rows up so the keys stay contiguous with adapter positions
                int last = dataArray.size() - 1;
                // With size 5 and targetPosition 2, keys 3 and 4 move down to 2 and 3, key 4 is
                // removed, and the size becomes 4.
                for (int k = targetPosition; k < last; k++) {
                    dataArray.put(k, dataArray.get(k + 1));
                }
                dataArray.remove(last);
                // The row is removed before the request is sent, so the list updates at once and
                // doDelete must restore it on failure; doDelete reads targetPosition, which still
                // holds the removed position.
                doDelete(coinAsset);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTransfer(AssetItemRecord coinAsset) {
        // Opens a book picker seeded with the asset's current book and registers this adapter for
        // its callbacks; the context must be an AppCompatActivity.
        AssetBookFragment assetBookFragment = new AssetBookFragment();
        assetBookFragment.setArguments(coinAsset.assetBookId, true, false, coinAsset);
        assetBookFragment.setOnAction(this);
        assetBookFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
    }

    @Override
    public void onEdit(AssetItemRecord coinAsset) {
        // Editing goes to the same detail screen as a tap on the row.
        AssetDetailActivity.toAssetDetail((Activity) context, coinAsset, 0);
    }

    @Override
    public void onDefaultChanged(boolean isDeleteDefault) {

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        AutoResizeTextView tvAmount;
        TextView tvCurPrice;
        TextView tvItemPercent;
        PercentView viewPercent;
        TextView tvEqualTag;
        AutoResizeTextView tvEqual;
        TextView tvPercent;
        PercentBarLayout barPercent;
        /**
         * Root row view, kept so the click and long-click listeners cover the whole row.
         */
        View view;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills the view fields from itemView through the matching ItemViewHolder ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }


    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName;
        TextView tvToDetail;

        GroupViewHolder(View itemView) {
            super(itemView);
            // Fills the two text fields through the matching GroupViewHolder ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

}
