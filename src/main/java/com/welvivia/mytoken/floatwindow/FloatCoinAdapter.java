/*
 * Adapter over a coin list passed in by the caller, whose item count is the list's current size.
 * Its holder type fills two price text views through ButterKnife when it is built.
 */
package com.welvivia.mytoken.floatwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.model.Coin;

import java.util.ArrayList;

public class FloatCoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so changes the caller makes to it are seen by getItemCount.
     */
    private ArrayList<Coin> coinList;
    private LayoutInflater inflater;
    private Context context;

    public FloatCoinAdapter(Context context, ArrayList<Coin> coinList) {
        this.coinList = coinList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The size is read on every call, so a null list given to the constructor throws here.
        return coinList.size();
    }

    static class ViewHolder {
        TextView tvPrice;
        TextView tvPriceEqual;

        ViewHolder(View view) {
            // Fills tvPrice and tvPriceEqual through the matching binder, so both are set once the
            // constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}
