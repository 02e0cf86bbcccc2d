/*
 * Flattens groups of futures into one row list, with a title String row ahead of each group's
 * Futures rows, and renders it in a RecyclerView as header or item views. Binding an item shows
 * its name, prices, percent and change arrow, and colours the price from the item's last_change
 * state. After a non-immediate notify, a RefreshUiHandler waits one second, zeros last_change on
 * every Futures row and redraws, so the change highlight fades. Taps on a row go to the Action
 * callback, and onDestroy cancels any pending reset.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.adapter.TypeData;
import com.welvivia.mytoken.model.futures.Futures;
import com.welvivia.mytoken.model.futures.FuturesGroup;
import com.welvivia.mytoken.tools.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FuturesListAdapter extends LoadMoreWithRefreshAdapter {
    private static final int VIEW_TYPE_DATA = 0;
    private static final int VIEW_TYPE_TITLE = 2;
    /**
     * Receives detail requests from both the row and its viewQuick area; every call is guarded, so
     * it may be null.
     */
    private Action action;
    private ArrayList<TypeData> typeDataList;
    /**
     * Performs the same reset as RefreshUiHandler: zeros last_change on every Futures row, then
     * redraws with immediate set so that no further reset is scheduled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (typeDataList == null) {
                return;
            }
            for (TypeData data : typeDataList) {
                if (data.object instanceof Futures) {
                    ((Futures) data.object).last_change = 0;
                }
            }
            FuturesListAdapter.this.notifyDataSetChanged(true);
        }
    };
    private RefreshUiHandler uiHandler;

    public FuturesListAdapter(Context context, ArrayList<FuturesGroup> coinGroups, Action action) {
        super(context);
        this.action = action;
        initDatas(coinGroups);
    }

    public void setDataAndNotify(ArrayList<FuturesGroup> coinGroups) {
        initDatas(coinGroups);
        notifyDataSetChanged();
    }

    /**
     * The existing list is cleared rather than replaced because RefreshUiHandler holds a reference
     * to this exact list instance. Groups that are null or have no futures add no rows, so no
     * header appears without items. Example: groups A (2 futures), B (empty) and C (1) give the
     * rows [A title, f1, f2, C title, f3].
     */
    private void initDatas(ArrayList<FuturesGroup> coinGroups) {
        if (typeDataList == null) {
            typeDataList = new ArrayList<>();
        } else {
            typeDataList.clear();
        }
        if (coinGroups == null || coinGroups.size() == 0) {
            return;
        }

        for (FuturesGroup group : coinGroups) {
            if (group == null || group.futuresList == null || group.futuresList.size() == 0) {
                continue;
            }
            TypeData quoteGroupTypeData = new TypeData();
            quoteGroupTypeData.object = group.title;
            typeDataList.add(quoteGroupTypeData);
            for (Futures futures : group.futuresList) {
                TypeData typeData = new TypeData();
                typeData.object = futures;
                typeDataList.add(typeData);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * With immediate true, it only redraws. Otherwise it also schedules the one-second reset,
     * which itself calls back with true so the reset does not repeat.
     */
    public void notifyDataSetChanged(boolean immediate) {
        super.notifyDataSetChanged();

        if (immediate) {
            return;
        }

        if (uiHandler == null) {
            // Created lazily on the first non-immediate notify. It stays valid across
            // setDataAndNotify because initDatas refills the same list.
            uiHandler = new RefreshUiHandler(this, typeDataList);
        }

        // Removes a reset that is already pending, so the reset comes one second after this
        // call.
        uiHandler.removeCallbacksAndMessages(null);
        // The delayed runnable only enqueues a message. The message's what value of -1 is not read
        // by handleMessage.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uiHandler.sendMessage(uiHandler.obtainMessage(-1));
            }
        }, 1000);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // position indexes typeDataList directly. getDataViewType gives String rows the header
        // holder, so the Futures cast below holds for item holders.
        TypeData data = typeDataList.get(position);

        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            final Futures futures = (Futures) data.object;
            holder.tvName.setText(futures.getSpannableName());
            holder.tvExtra.setText(futures.getTradeMsgForList());

            // Holders are recycled, so the arrow is explicitly hidden when there is no change
            // drawable. Otherwise a previous row's arrow would remain.
            Drawable drawable = futures.getLastChangeDrawable();
            if (drawable != null) {
                holder.imgChange.setImageDrawable(drawable);
                holder.imgChange.setVisibility(View.VISIBLE);
            } else {
                holder.imgChange.setVisibility(View.INVISIBLE);
            }
            holder.tvPrice.setTextColor(futures.getLastChangeColor2(context));

            // When the main-RMB setting is on and an equivalent price exists, the equivalent price
            // is the large figure and the display price is secondary. Otherwise the two are
            // swapped.
            if (SettingHelper.isMainShowRmb() && !TextUtils.isEmpty(futures.getPriceEqual())) {
                holder.tvPrice.setText(DataFormatUtils.formatPrice(futures.getPriceEqual()));
                holder.tvPrice.setTextColor(futures.getLastChangeColor2(context));
                holder.tvExtraEqual.setText(DataFormatUtils.formatPrice(futures.getPriceDisplay()));
            } else {
                holder.tvPrice.setText(DataFormatUtils.formatPrice(futures.getPriceDisplay()));
                holder.tvPrice.setTextColor(futures.getLastChangeColor2(context));
                holder.tvExtraEqual.setText(DataFormatUtils.formatPrice(futures.getPriceEqual()));
            }

            holder.tvPercentValue.setText(futures.getPercent());
            holder.tvPercentValue.setTextColor(Coin.getUpTextColor2(context, Double.valueOf(futures.percent_change_utc8),
                    Double.valueOf(futures.perncentChange)));

            // The viewQuick area and the whole row both open the same detail via action.
            holder.viewQuick.setOnClickListener(v -> {
                if (action != null) {
                    action.toDetail(futures);
                }
            });

            // Visibility is set in both branches so a recycled holder does not keep the warning
            // icon from another row.
            if (futures.isPriceWarning()) {
                holder.imgWarning.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().displayImage(holder.imgWarning, futures.priceErrorIcon, 1);
            } else {
                holder.imgWarning.setVisibility(View.GONE);
            }

            // The 6dp end padding on the percent text applies only while the kline tag is visible.
            // It is reset to 0 otherwise for recycled holders.
            if (futures.showKline()) {
                holder.imgTagKline.setVisibility(View.VISIBLE);
                holder.tvPercentValue.setPadding(0, 0, Utils.dp2px(context, 6), 0);
            } else {
                holder.imgTagKline.setVisibility(View.GONE);
                holder.tvPercentValue.setPadding(0, 0, 0, 0);
            }

            holder.itemView.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    if (action != null) {
                        action.toDetail(futures);
                    }
                }
            });
        }
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).tvTitle.setText((String) data.object);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // getDataViewType only yields VIEW_TYPE_DATA or VIEW_TYPE_TITLE, so the null return is
        // reached only for any other value.
        switch (viewType) {
            case VIEW_TYPE_DATA:
                return new ItemViewHolder(getInflater().inflate(R.layout.item_futures, parent, false));
            case VIEW_TYPE_TITLE:
                return new ViewHolder(getInflater().inflate(R.layout.item_future_title, parent, false));
        }
        return null;
    }

    @Override
    protected int getDataCount() {
        return typeDataList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // A negative position is treated as a data row without touching the list.
        if (position < 0) {
            return VIEW_TYPE_DATA;
        }
        Object object = typeDataList.get(position).object;
        if (object instanceof String) {
            return VIEW_TYPE_TITLE;
        }
        return VIEW_TYPE_DATA;
    }

    /**
     * Collects the Futures rows in the inclusive index range start..end and skips header rows. It
     * returns null when the list is unset or the range falls outside the rows. Example: for rows
     * [title, f1, f2, title, f3], (0, 2) gives [f1, f2], (1, 4) gives [f1, f2, f3], and (0, 5)
     * gives null.
     */
    public ArrayList<Futures> getRefreshItems(int start, int end) {
        if (typeDataList == null) {
            return null;
        }
        int size = typeDataList.size();
        if (start < 0 || start >= size || end >= size || start > end) {
            return null;
        }
        ArrayList<Futures> result = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            TypeData typeData = typeDataList.get(i);
            if (typeData.object instanceof Futures) {
                result.add((Futures) typeData.object);
            }
        }
        return result;
    }

    public interface Action {
        void toDetail(Futures futures);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        AutoResizeTextView tvName;
        AutoResizeTextView tvPrice;
        ImageView imgWarning;
        TextView tvExtra;
        TextView tvExtraEqual;
        ImageView imgChange;
        TextView tvUpPercent;
        ImageView imgTagKline;
        AppCompatTextView tvPercentValue;
        View viewQuick;

        RelativeLayout layoutCoinItem;
        View view;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the adapter and row list only through weak references, so a delayed reset still queued
     * does not keep them reachable.
     */
    static class RefreshUiHandler extends Handler {
        private WeakReference<FuturesListAdapter> mAdapter;
        private WeakReference<ArrayList<TypeData>> dataList;

        RefreshUiHandler(FuturesListAdapter adapter, ArrayList<TypeData> data) {
            mAdapter = new WeakReference<>(adapter);
            dataList = new WeakReference<>(data);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the row list has been collected, the message is dropped and nothing is redrawn.
            if (dataList == null || dataList.get() == null) {
                return;
            }
            for (TypeData data : dataList.get()) {
                if (data.object instanceof Futures) {
                    ((Futures) data.object).last_change = 0;
                }
            }
            // Calls with immediate true, so this redraw does not schedule another one-second
            // reset.
            mAdapter.get().notifyDataSetChanged(true);
        }
    }
}
