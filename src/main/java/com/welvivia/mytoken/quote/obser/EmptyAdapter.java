/*
 * Placeholder list adapter that always reports one row and inflates the empty-observer layout for
 * it, so a RecyclerView can show an empty state.
 */
package com.welvivia.mytoken.quote.obser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(inflater.inflate(R.layout.view_observer_empty, viewGroup, false));
    }

    /**
     * Nothing to bind; the row's content comes from the layout itself.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the placeholder row shows no matter what data exists elsewhere.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmpty;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills tvEmpty through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
