/*
 * Drives a reorderable watchlist editor in a RecyclerView: an add row sits at the top, followed by
 * one row per coin with a star toggle, a move-to-top button and a drag handle. The caller's coin
 * list is kept by reference and changed in place. initData rebuilds the rows from it, so every
 * change to coinList needs initData and a notify call before the view reads again. Row clicks,
 * star toggles, top moves and the add row are reported through OnAction, while dragging is handed
 * to an ItemTouchHelper set from outside.
 */
package com.welvivia.mytoken.watchlist;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.adapter.TypeData;

import java.util.ArrayList;

public class GroupCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COIN = 0;
    private static final int TYPE_ADD = 1;
    /**
     * The add row is recognised only by its object being a String; getItemViewType checks the
     * type, not this value.
     */
    private static final String TAG_ADD = "addTag";
    /**
     * The same list object the caller passed in, not a copy, so moving a coin to the top also
     * reorders the caller's list.
     */
    private ArrayList<Coin> coinList;
    /**
     * Rows as displayed: index 0 is always the add row, and coin i sits at index i + 1.
     */
    private ArrayList<TypeData> dataList;
    private OnAction onAction;
    /**
     * Must be set through setItemTouchHelper before a drag handle is touched, because the touch
     * listener calls it with no null check.
     */
    private ItemTouchHelper itemTouchHelper;


    public GroupCoinAdapter(ArrayList<Coin> coinList, OnAction onAction) {
        this.onAction = onAction;
        this.coinList = coinList;
        initData();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Reuses the existing list when there is one, so the adapter keeps a single dataList instance;
     * a null coinList would throw in the loop.
     */
    void initData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            dataList.clear();
        }
        TypeData add = new TypeData();
        add.object = TAG_ADD;
        dataList.add(add);
        for (Coin coin : coinList) {
            TypeData data = new TypeData();
            data.object = coin;
            dataList.add(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddViewHolder(layoutInflater.inflate(R.layout.view_my_coin_add, parent, false));
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.view_my_coin_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        final int position = p;
        // Listeners are reassigned on every bind, because a recycled holder would otherwise keep
        // the previous coin's handlers.
        TypeData data = dataList.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_COIN:
                final Coin coin = (Coin) data.object;
                final ImageView img = ((ViewHolder) holder).imgStar;
                ((ViewHolder) holder).tvTag.setText(coin.getSelfTag());
                ((ViewHolder) holder).tvName.setText(coin.getSpannableName());
                ((ViewHolder) holder).imgTop.setOnClickListener((v) -> {
                    // Reads the holder's position at click time rather than the bound one, since
                    // rows shift after a move; position 1 is already the first coin, so nothing
                    // changes.
                    if (holder.getAdapterPosition() == 1) {
                        return;
                    }
                    // Moves the coin to the front of the shared list, then rebuilds the rows and
                    // redraws everything. Example: with coins A, B, C and C tapped, the list
                    // becomes C, A, B and is shown as add, C, A, B.
                    coinList.remove(coin);
                    coinList.add(0, coin);
                    initData();
                    notifyDataSetChanged();
                    if (onAction != null) {
                        onAction.onTopClick();
                    }
                });
                ((ViewHolder) holder).imgStar.setOnClickListener((v) -> {
                    // The star state flips locally before the callback, so the icon updates at
                    // once; the fragment sets it back if the request fails.
                    coin.is_favorite = !coin.is_favorite;
                    setStar(img, coin.is_favorite);
                    if (onAction != null) {
                        onAction.onStarClick(coin);
                    }
                });
                // Set on every bind so that a recycled star icon matches the current coin.
                setStar(img, coin.is_favorite);
                ((ViewHolder) holder).view.setOnClickListener((v) -> {
                    if (onAction != null) {
                        onAction.onCoinClick(coin);
                    }
                });
                ((ViewHolder) holder).imgDrag.setOnTouchListener((v, event) -> {
                    // The drag starts on press; returning false leaves the touch available to
                    // other handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        itemTouchHelper.startDrag((ViewHolder) holder);
                    }
                    return false;
                });
                break;
            case TYPE_ADD:
                ((AddViewHolder) holder).view.setOnClickListener((v) -> {
                    if (onAction != null) {
                        onAction.onAddClick();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void setStar(ImageView imgView, boolean is_add) {
        imgView.setImageResource(is_add ? R.drawable.star : R.drawable.unstar);
    }

    @Override
    public int getItemViewType(int position) {
        TypeData typeData = dataList.get(position);
        // Any String object, not only TAG_ADD, makes a row the add row.
        if (typeData.object instanceof String) {
            return TYPE_ADD;
        }
        return TYPE_COIN;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * The view fields are filled by GroupCoinAdapter$ViewHolder$$ViewBinder through the
     * ButterKnife.bind call in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgStar;
        TextView tvTag;
        TextView tvName;
        ImageView imgTop;
        ImageView imgDrag;


        /**
         * The whole row, used as the click target for the coin.
         */
        View view;

        ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        View view;

        AddViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

    }

    /**
     * Callbacks to the hosting screen, each skipped when no OnAction was given. onStarClick fires
     * after is_favorite has already been flipped, so it receives the new state.
     */
    public interface OnAction {
        void onStarClick(Coin coin);

        void onCoinClick(Coin coin);

        void onTopClick();

        void onAddClick();
    }
}
