/*
 * Adapter for the market index list, built on the load-more-with-refresh base adapter. Each row
 * shows an index's logo, name, percent, alias, price and an up/down background, and a click opens
 * that index's detail screen. notifyDataSetChanged(false) redraws and schedules a message one
 * second later. That message resets every item's last_change to 0 and redraws again, so change
 * marks show only briefly. The handler's own redraw passes true, so it does not schedule another
 * message.
 */
package com.welvivia.mytoken.quote.index;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreWithRefreshAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.index.Index;

import java.util.ArrayList;

public class IndexListAdapter extends LoadMoreWithRefreshAdapter {
    /**
     * getDataCount reads this list's size directly, so it must not be null while rows are drawn.
     */
    public ArrayList<Index> indexList;

    // Clears the change marks on all items once the delayed message arrives.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (indexList == null) return;
            for (Index index : indexList) {
                // The reset applies to every item, not just the ones that changed.
                index.last_change = 0;
            }
            // Passing true redraws without queuing another message; passing false would repeat the
            // reset every second.
            notifyDataSetChanged(true);
        }
    };

    public OnIndexClick onIndexClick;

    public IndexListAdapter(Context context, ArrayList<Index> indexList, OnIndexClick onIndexClick) {
        super(context);
        this.indexList = indexList;
        this.onIndexClick = onIndexClick;
        // Sets the inherited refresh spacing to 10 * 1000 = 10000.
        this.REFRESH_SPACE = 10 * 1000;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Index index = indexList.get(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        ImageUtils.getInstance().displayImage(holder.img, index.logo, 1);
        // The size is set in raw pixels from a dimension resource and reapplied on every bind.
        holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.text_size_big));
        holder.tvName.setText(index.getName());
        holder.tvPercent.setText(index.getPercent());
        // A null or empty alias hides the label with INVISIBLE, which keeps its space so rows stay
        // aligned.
        if (TextUtils.isEmpty(index.alias)) {
            holder.tvAlias.setVisibility(View.INVISIBLE);
        } else {
            holder.tvAlias.setVisibility(View.VISIBLE);
            holder.tvAlias.setText(index.alias);
        }
        holder.tvPrice.setText(index.getPrice());
        // A new listener on each bind captures this row's index; the detail screen opens with its
        // marketIndexId and name.
        holder.view.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                IndexDetailActivity.toIndexDetail(context, index.marketIndexId, index.name);
            }
        });
        // setBackground exists only from JELLY_BEAN onward; older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.tvUpPercent.setBackground(index.getUpDrawable());
        } else {
            holder.tvUpPercent.setBackgroundDrawable(index.getUpDrawable());
        }
        // The K-line tag is hidden on every bind.
        holder.imgTagKline.setVisibility(View.GONE);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getInflater().inflate(R.layout.item_view_index, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected int getDataCount() {
        return indexList.size();
    }

    public void notifyDataSetChanged(boolean isPush) {
        notifyDataSetChanged();
        if (isPush) return;
        // Removing pending -1 messages first means quick successive updates push the reset back.
        // With updates at 0 ms and 600 ms, the reset runs once, at 1600 ms.
        handler.removeMessages(-1);
        handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
    }

    @Override
    protected int getDataViewType(int position) {
        // Every data row uses the single view type 0.
        return 0;
    }

    public interface OnIndexClick {
        void onIndexClick(Index index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView img;
        TextView tvName;
        AppCompatTextView tvPercent;
        TextView tvPrice;
        TextView tvAlias;
        TextView tvUpPercent;
        ImageView imgTagKline;

        /**
         * Binding in the constructor means each inflated row looks up its views once and then
         * reuses them.
         */
        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
