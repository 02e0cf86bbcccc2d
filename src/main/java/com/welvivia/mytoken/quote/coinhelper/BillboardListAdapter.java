/*
 * Fills the rows of a billboard ranking list, one row per Coin, on top of LoadMoreAdapter, which
 * asks it for data rows through getDataCount, getDataViewType, onCreateDataViewHolder and
 * onBindDataViewHolder. The type and groupType strings fixed at construction decide what a row
 * shows: type "3" shows two percentages, groupType "4" or "5" shows price plus amount in an up or
 * down color, and any other case shows only the price. Each row tap is passed to the OnAction
 * callback with the coin's market and com ids.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class BillboardListAdapter extends LoadMoreAdapter {

    /**
     * The list is kept as given rather than copied, and getDataCount reads its size, so it must
     * not be null.
     */
    private ArrayList<Coin> coinArrayList;
    private LayoutInflater inflater;
    private String groupType;
    private String type;
    private OnAction onAction;


    public BillboardListAdapter(Context context, ArrayList<Coin> coinArrayList, String type, String groupType, OnAction onAction) {
        super(context);
        this.coinArrayList = coinArrayList;
        inflater = LayoutInflater.from(context);
        this.groupType = groupType;
        this.type = type;
        this.onAction = onAction;
    }

    @Override
    protected int getDataViewType(int position) {

        // Every data row uses the one coin layout, so a single view type is returned.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new CoinViewHolder(inflater.inflate(R.layout.item_list_billboard, parent, false));

    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinViewHolder myHolder = (CoinViewHolder) holder;
        Coin coin = coinArrayList.get(position);
        // Type "4" hides the rank. Because type never changes for an adapter, recycled rows need
        // no reset to VISIBLE. Both branches set the same percent text, color and badge
        // background.
        if ("4".equals(type)) {
            myHolder.tvRank.setVisibility(View.GONE);
            myHolder.tvPercentValue.setText(coin.getPercent());
            myHolder.tvPercentValue.setTextColor(coin.getTextColor());
            // setBackground exists from API 16; older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                myHolder.tvUpPercent.setBackground(coin.getUpDrawable());
            } else {
                myHolder.tvUpPercent.setBackgroundDrawable(coin.getUpDrawable());
            }
        } else {
            myHolder.tvPercentValue.setText(coin.getPercent());
            myHolder.tvPercentValue.setTextColor(coin.getTextColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                myHolder.tvUpPercent.setBackground(coin.getUpDrawable());
            } else {
                myHolder.tvUpPercent.setBackgroundDrawable(coin.getUpDrawable());
            }
        }

        ImageUtils.getInstance().displayImage(myHolder.imgLogo, coin.logo, 1);
        // Ranks are padded to two digits: rank 7 shows "07", 12 shows "12", and 0 shows "--".
        if (coin.rank < 10) {
            if (coin.rank == 0) {
                myHolder.tvRank.setText("--");
            } else {
                myHolder.tvRank.setText("0" + String.valueOf(coin.rank));
            }
        } else {
            myHolder.tvRank.setText(String.valueOf(coin.rank));
        }
        // Color goes by list position, not by rank, so the first three rows shown are blue.
        if (position < 3) {
            myHolder.tvRank.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        } else {
            myHolder.tvRank.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
        }

        myHolder.tvName.setText(coin.getName());

        // Type "3" shows percent_10 in the price slot and percent_50 in the value slot, each
        // rounded to at most two decimals with "%" added. parseDouble throws if either string is
        // null or not a number.
        if ("3".equals(type)) {
            myHolder.tvSelfValue.setVisibility(View.VISIBLE);
            myHolder.tvPrice.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(coin.percent_10)) + "%");
            myHolder.tvSelfValue.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(coin.percent_50)) + "%");
        } else {
            if ("5".equals(groupType) || "4".equals(groupType)) {
                myHolder.tvSelfValue.setVisibility(View.VISIBLE);
                myHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
                myHolder.tvSelfValue.setText(coin.amount);
                // User.isRedUp picks whether red means up. groupType "4" takes the up color and
                // "5" the down color, so with isRedUp true, "4" is red and "5" is green.
                if ("5".equals(groupType)) {
                    if (User.isRedUp()) {
                        myHolder.tvSelfValue.setTextColor(ResourceUtils.getColor(R.color.green));
                    } else {
                        myHolder.tvSelfValue.setTextColor(ResourceUtils.getColor(R.color.red));
                    }
                } else {
                    if (User.isRedUp()) {
                        myHolder.tvSelfValue.setTextColor(ResourceUtils.getColor(R.color.red));
                    } else {
                        myHolder.tvSelfValue.setTextColor(ResourceUtils.getColor(R.color.green));
                    }
                }
            } else {
                myHolder.tvSelfValue.setVisibility(View.GONE);
                myHolder.tvPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
            }
        }
        //自适应字体大小
        if (myHolder.tvPrice.getText().toString().trim().length() + myHolder.tvName.getText().toString().trim().length() + myHolder.tvSelfValue.getText().toString().trim().length() > 21) {
            myHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.remind_edit_text));
        } else {
            myHolder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.detail_kline_space));
        }
        myHolder.tvExtra.setText(coin.getTradeAmountFormat());

        // The lambda captures this row's coin, so a tap reports the ids of the item bound here.
        myHolder.itemView.setOnClickListener(view -> onAction.onClickItem(coin.market_id, coin.com_id));
    }

    /**
     * Starts from the detail_kline_space size and lowers the paint's text size by 2 px per step
     * until the measured width of str is below width. The first measurement adds 0.1 px of margin.
     */
    private void measurText(String str, Paint textPaint, int width) {
        float strSize = textPaint.measureText(str) + 0.1f;
        int textSize = ResourceUtils.getDimen(R.dimen.detail_kline_space);
        while (strSize >= width) {
            textPaint.setTextSize(textSize -= 2);
            strSize = textPaint.measureText(str);
        }
    }

    @Override
    protected int getDataCount() {
        return coinArrayList.size();
    }

    /**
     * The constructor keeps the row view and binds the fields once per holder, so binding a row
     * only sets text and style.
     */
    class CoinViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        ImageView imgLogo;
        AutoResizeTextView tvName;
        AutoResizeTextView tvPrice;
        TextView tvExtra;
        TextView tvExtraEqual;
        TextView tvSelfValue;
        TextView tvUpPercent;
        AppCompatTextView tvPercentValue;
        FrameLayout fl;
        RelativeLayout layoutCoinItem;
        View itemView;

        public CoinViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row taps, given the tapped coin's market_id and com_id.
     */
    public interface OnAction {
        void onClickItem(String marketId, String comId);
    }
}
