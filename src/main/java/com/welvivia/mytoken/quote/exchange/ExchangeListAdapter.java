/*
 * Feeds a RecyclerView list of exchanges, where each Exchange in marketList becomes either a
 * normal row or, for the id marker checked in getDataViewType, a high-risk section row.
 * LoadMoreAdapter uses getDataCount and getDataViewType to size and classify rows,
 * onCreateDataViewHolder to inflate the matching layout, and onBindDataViewHolder to fill it. A
 * normal row shows rank, logo, name, volume and balance text, a strip of full and empty icons
 * drawn by createPvViews, and a rank-change badge whose colours follow the user's red-up setting.
 * marketList is the caller's own instance, not a copy.
 */
package com.welvivia.mytoken.quote.exchange;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExchangPvLogo;
import com.welvivia.mytoken.model.Exchange;
import com.welvivia.mytoken.model.ExchangePV;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class ExchangeListAdapter extends LoadMoreAdapter {
    private static final int MAX_LINE = 2;
    /**
     * Only checked for null here; when it is null, createPvViews leaves every row's icon strip
     * empty.
     */
    private ExchangPvLogo exchangPvLogo;
    private ArrayList<Exchange> marketList;
    private int tagFrom;
    /**
     * Passed on to the details screen on click, and the value "future" hides the rank-change
     * badge.
     */
    private String showTabIndex;
    /**
     * Shared by every icon createPvViews adds: wrap-content size with the dp4 end margin set in
     * the constructor, which spaces the icons apart.
     */
    private LinearLayout.LayoutParams pvParams;
    private LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        ImageView imgLogo;
        TextView tvName;
        TextView tvTradeValue;
        TextView tvOwnedValue;
        LinearLayout layoutPV;
        LinearLayout llBgChange;
        ImageView ivDirection;
        AppCompatTextView tvNum;
        View view;

        /**
         * Keeps the whole row view so onBindDataViewHolder can attach the click listener to it;
         * ButterKnife.bind fills the other fields through the generated binder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class RiskViewHolder extends RecyclerView.ViewHolder {

        /**
         * Has no bound fields, and onBindDataViewHolder leaves this row untouched, so the
         * high-risk layout is shown as inflated.
         */
        public RiskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ExchangeListAdapter(Context context, ArrayList<Exchange> marketList, ExchangPvLogo exchangPvLogo, int tagFrom, String showTabIndex) {
        super(context);
        this.exchangPvLogo = exchangPvLogo;
        this.marketList = marketList;
        this.tagFrom = tagFrom;
        this.showTabIndex = showTabIndex;
        pvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pvParams.setMarginEnd(ResourceUtils.getDimen(R.dimen.dp4));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getDataViewType, so only marker entries get the high-risk layout and
        // every other value, including 0, inflates the normal row. Passing false for attachToRoot
        // lets RecyclerView attach the view itself.
        if (viewType == TYPE_HIGH_RISK) {
            return new RiskViewHolder(getInflater().inflate(R.layout.view_exchange_high_risk, parent, false));
        } else {
            return new ViewHolder(getInflater().inflate(R.layout.view_item_exch, parent, false));
        }

    }

    private final static int TYPE_HIGH_RISK = 2;

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            Exchange market = marketList.get(position);
            ViewHolder viewHolder = ((ViewHolder) holder);
            // A fresh listener is set on each bind and captures this row's market, so a recycled
            // view opens the exchange it now shows rather than the one it showed before.
            viewHolder.view.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    ExchangeDetailsActivity.toExchangeInfo(context, market.getMockMarket(), showTabIndex);
                }
            });
            if (market.rank.length() == 1) {
                viewHolder.tvRank.setText(market.rank);
            } else {
                viewHolder.tvRank.setText(market.rank);
            }
            ImageUtils.getInstance().displayImage(viewHolder.imgLogo, market.logo, ImageUtils.DisplayType.ROUND, 2);
            viewHolder.tvName.setText(market.getName());
            // When the legal-currency volume is empty, tvTradeValue shows "--". When tagFrom is 1,
            // the futures contract volume is shown, but only if
            // the legal-currency volume is non-empty.
            if (!TextUtils.isEmpty(market.volume_24h_legal_currency)) {
                if (tagFrom == 1) {
                    viewHolder.tvTradeValue.setText(market.futureContractVolume24HDisplay);
                } else {
                    viewHolder.tvTradeValue.setText(market.volume_24h_legal_currency);
                }
            } else {
                viewHolder.tvTradeValue.setText("--");
            }
            // Same fallback as the volume: a null or empty balance shows "--".
            if (!TextUtils.isEmpty(market.legal_currency_balance_volume_display)) {
                viewHolder.tvOwnedValue.setText(market.legal_currency_balance_volume_display);
            } else {
                viewHolder.tvOwnedValue.setText("--");
            }
            // Rebuilt on every bind because the holder may be recycled from a row with a different
            // icon count.
            createPvViews(viewHolder.layoutPV, market.exchangePv);

            // The badge is shown only outside the "future" tab and for exchanges whose rank is not
            // "--".
            if (!"future".equals(showTabIndex) && !market.rank.equals("--")) {
                viewHolder.llBgChange.setVisibility(View.VISIBLE);
                // A change of zero shows a grey badge with "--" and hides the arrow with INVISIBLE
                // rather than GONE, so the arrow's space stays in the layout.
                if (market.rank_change_val == 0) {
                    viewHolder.llBgChange.setBackground(ResourceUtils.getDrawable(R.drawable.bg_rectangle_gray));
                    viewHolder.tvNum.setText("--");
                    viewHolder.tvNum.setTextColor(ResourceUtils.getColor(R.color.text_light_sub_title));
                    viewHolder.ivDirection.setVisibility(View.INVISIBLE);
                } else if (market.rank_change_val > 0) {
                    viewHolder.llBgChange.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_rectangle_red : R.drawable.bg_rectangle_green));
                    viewHolder.tvNum.setText(String.valueOf(market.rank_change_val));
                    viewHolder.tvNum.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                    viewHolder.ivDirection.setVisibility(View.VISIBLE);
                    viewHolder.ivDirection.setImageResource(User.isRedUp() ? R.drawable.icon_rise_red : R.drawable.icon_rise_green);
                } else {
                    viewHolder.llBgChange.setBackground(ResourceUtils.getDrawable(!User.isRedUp() ? R.drawable.bg_rectangle_red : R.drawable.bg_rectangle_green));
                    // The sign is dropped and the arrow shows direction: a change of -3 displays
                    // "3" with a down icon.
                    viewHolder.tvNum.setText(String.valueOf(Math.abs(market.rank_change_val)));
                    viewHolder.tvNum.setTextColor(ResourceUtils.getColor(!User.isRedUp() ? R.color.red : R.color.green));
                    viewHolder.ivDirection.setVisibility(View.VISIBLE);
                    viewHolder.ivDirection.setImageResource(User.isRedUp() ? R.drawable.icon_down_green : R.drawable.icon_down_red);
                }
            } else {
                viewHolder.llBgChange.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shrinks the trailing unit of a formatted amount to 80% size: two characters when the string
     * holds the two-character unit checked below, otherwise one. For "12.5X" the span covers only
     * "X". The string must be non-empty, or setSpan gets a negative start and throws.
     */
    private SpannableString formatMoney(String string) {
        SpannableString spannableString = new SpannableString(string);
        //判断单位长度
        if (string.contains("万亿")) {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), string.length() - 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), string.length() - 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private void createPvViews(LinearLayout group, ExchangePV exchangePV) {
        // The strip is cleared before the null checks, so a row whose data has no icons ends up
        // empty instead of keeping a recycled row's icons.
        if (group == null) return;
        group.removeAllViews();
        if (exchangePV == null || exchangPvLogo == null) return;
        if (exchangePV.full > 0) {
            ImageView img;
            // Full icons come first, then empty ones: full = 3 and empty = 2 gives five icons, the
            // first three full. Zero or negative counts add nothing.
            for (int i = 0; i < exchangePV.full; i++) {
                img = new ImageView(context);
                group.addView(img, pvParams);
                img.setImageResource(R.drawable.user_full);
            }
        }
        if (exchangePV.empty > 0) {
            ImageView img;
            for (int i = 0; i < exchangePV.empty; i++) {
                img = new ImageView(context);
                group.addView(img, pvParams);
                img.setImageResource(R.drawable.user_empty);
            }
        }
    }

    @Override
    protected int getDataCount() {
        return marketList.size();
    }

    @Override
    protected int getDataViewType(int position) {
        // entries with id -999 mark the high-risk section
        if (marketList.get(position).id == -999) {
            // TYPE_HIGH_RISK is 2 and normal rows use 0; onCreateDataViewHolder tells these two
            // values apart.
            return TYPE_HIGH_RISK;
        } else {
            return 0;
        }
    }
}
