/*
 * Lays out project search results as one optional row of plates followed by one row per coin, with
 * a title above the first coin row. When the bean carries plates, position 0 is a horizontal list
 * of them and coin rows shift down by one; otherwise coin rows start at 0. Each coin row shows
 * prices in the selected currencies and a star for the watch state, and opens the coin detail
 * screen on tap. refreshAdapter swaps in new data without creating a new adapter.
 */
package com.welvivia.mytoken.search.results.project;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreAdapter;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.SearchComBean;
import com.welvivia.mytoken.model.SearchProjectBean;
import com.welvivia.mytoken.model.SmartPlateBean;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.group.MyGroupSelectActivity;

import java.util.ArrayList;

public class SearchProjectResultAdapter extends LoadMoreAdapter {
    /**
     * These are the view types returned to the base adapter; the plate type is used only at
     * position 0.
     */
    private static final int VIEW_PLATE_TYPE = -1;
    private static final int VIEW_COIN_TYPE = 0;
    ArrayList<SearchComBean> dataList;
    private ArrayList<SmartPlateBean> plateList;
    private String keyword;
    private SearchPlateAdapter mAdapter;
    /**
     * Set once the first coin row is bound. The title header itself follows row position.
     * refreshAdapter clears it.
     */
    private boolean isCoinFirst;

    /**
     * Keeps references to the bean's own lists rather than copies, so refreshAdapter later clears
     * and refills those same list objects.
     */
    public SearchProjectResultAdapter(Context context, SearchProjectBean data, String keyword) {
        super(context);
        dataList = data.comlist;
        plateList = data.smartlist;
        this.keyword = keyword;
    }


    @Override
    protected int getDataViewType(int position) {
        // Position 0 is the plate row only while plates exist; with an empty plate list every
        // position is a coin row.
        if (position == 0 && plateList != null && plateList.size() != 0) {
            return VIEW_PLATE_TYPE;
        } else {
            return VIEW_COIN_TYPE;
        }
    }

    /**
     * Holds the views of one coin row, looked up once for each inflated item_search_coin layout.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView mTvSymbol;
        private AppCompatImageView mIvLogo;
        private AppCompatTextView mTvUpPercent;
        private AppCompatTextView mTvMainPrice;
        private AppCompatTextView mTvSubPrice;
        private AppCompatTextView mTvMarketCap;
        private AppCompatImageView mCbCollection;
        private AppCompatTextView mTvName;
        private AppCompatTextView mTvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCbCollection = (AppCompatImageView) itemView.findViewById(R.id.cb_collection);
            mIvLogo = (AppCompatImageView) itemView.findViewById(R.id.iv_logo);
            mTvSymbol = (AppCompatTextView) itemView.findViewById(R.id.tv_symbol);
            mTvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            mTvUpPercent = (AppCompatTextView) itemView.findViewById(R.id.tv_up_percent);
            mTvMainPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_main_price);
            mTvSubPrice = (AppCompatTextView) itemView.findViewById(R.id.tv_sub_price);
            mTvMarketCap = (AppCompatTextView) itemView.findViewById(R.id.tv_market_cap);
            mTvTitle = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class PlateViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvPlate;

        public PlateViewHolder(View itemView) {
            super(itemView);
            mRvPlate = (RecyclerView) itemView.findViewById(R.id.rv_plate);
        }
    }

    @Override
    protected int getDataCount() {
        if (plateList != null && plateList.size() != 0) {
            // With plates the count is the coins plus one plate row, so 3 coins give 4; a null
            // coin list gives 0 even when plates exist.
            return dataList != null ? dataList.size() + 1 : 0;
        } else {
            return dataList != null ? dataList.size() : 0;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PLATE_TYPE) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_project_plate, parent, false);
            return new PlateViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_search_coin, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new horizontal plate adapter is built on every bind of the plate row.
        if (holder instanceof PlateViewHolder && position == 0) {
            ((PlateViewHolder) holder).mRvPlate.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ((PlateViewHolder) holder).mRvPlate.setAdapter(new SearchPlateAdapter(context, plateList));
        } else if (holder instanceof ItemViewHolder) {
            SearchComBean bean;
            if (plateList != null && plateList.size() != 0) {
                // With plates, position p shows dataList[p - 1], so for 3 coins position 3 shows
                // index 2; positions past the list or null entries leave the recycled row
                // unchanged.
                if (dataList == null || dataList.size() == 0) return;
                if (position > dataList.size()) return;
                if (dataList.get(position - 1) == null) return;
                bean = dataList.get(position - 1);
            } else {
                // Without plates, position p shows dataList[p] directly.
                if (dataList == null || dataList.size() == 0) return;
                if (position >= dataList.size()) return;
                if (dataList.get(position) == null)
                    return;
                bean = dataList.get(position);
            }
            // The first coin row is 1 with plates and 0 without; visibility is set both ways
            // because a recycled holder may have shown the title before.
            boolean isFirstRow = position == ((plateList != null && plateList.size() != 0) ? 1 : 0);
            ((ItemViewHolder) holder).mTvTitle.setVisibility(isFirstRow ? View.VISIBLE : View.GONE);
            if (isFirstRow) {
                ((ItemViewHolder) holder).mTvTitle.setText(ResourceUtils.getResString(R.string.search_coin_title, keyword));
                isCoinFirst = true;
            }
            ((ItemViewHolder) holder).mCbCollection.setImageDrawable(ResourceUtils.getDrawable(bean.is_optioanl == 1 ? R.drawable.star : R.drawable.unstar));
            ((ItemViewHolder) holder).mTvName.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
            ((ItemViewHolder) holder).mTvSymbol.setText(TextUtils.isEmpty(bean.symbol) ? "" : bean.symbol);
            ((ItemViewHolder) holder).mTvMarketCap.setText(ResourceUtils.getResString(R.string.text_global) + ((TextUtils.isEmpty(bean.market_cap) || "--".equals(bean.market_cap)) ? "--" : ((SettingHelper.getSelectCurrency() != null ? SettingHelper.getSelectCurrency().symbol : "") + MoneyUtils.getLargeNumber(bean.market_cap))));

            // The price texts below show "--" when the value is empty or already "--"; otherwise
            // they show the selected main or sub currency symbol (or nothing when none is set)
            // followed by the formatted price.
            ImageUtils.getInstance().displayImage(((ItemViewHolder) holder).mIvLogo, bean.logo, 1);

            ((ItemViewHolder) holder).mTvMainPrice.setText((TextUtils.isEmpty(bean.price) || "--".equals(bean.price)) ? "--" : (SettingHelper.getSelectCurrency() != null ? SettingHelper.getSelectCurrency().symbol : "")
                    + DataFormatUtils.formatPrice(bean.price));
            ((ItemViewHolder) holder).mTvSubPrice.setText((TextUtils.isEmpty(bean.price_sub) || "--".equals(bean.price_sub)) ? "--" : (SettingHelper.getSelectSubCurrency() != null ? SettingHelper.getSelectSubCurrency().symbol : "")
                    + DataFormatUtils.formatPrice(bean.price_sub));

            ((ItemViewHolder) holder).mTvUpPercent.setText(TextUtils.isEmpty(bean.getPercent()) ? "--" : bean.getPercent());
            ((ItemViewHolder) holder).mTvUpPercent.setBackground(bean.getBackground());
            // The percent text is "--" both when getPercent is empty and when it returns "--";
            // that case uses the secondary text color, and every other value gets white text on
            // the bean's background.
            if (!TextUtils.isEmpty(((ItemViewHolder) holder).mTvUpPercent.getText().toString()) && "--".equals(((ItemViewHolder) holder).mTvUpPercent.getText().toString())) {
                ((ItemViewHolder) holder).mTvUpPercent.setTextColor(ResourceUtils.getColor(R.color.text_sub_color));
            } else {
                ((ItemViewHolder) holder).mTvUpPercent.setTextColor(ResourceUtils.getColor(R.color.white));
            }

            SearchComBean finalBean = bean;
            ((ItemViewHolder) holder).itemView.setOnClickListener(v -> {
                // A usable com_id (not empty and not "--") opens detail with "1303", otherwise
                // currency_id is used, and with neither a toast is shown; for com_id "--" and
                // currency_id "7" the detail opens with "7".
                if (("--".equals(finalBean.com_id) || TextUtils.isEmpty(finalBean.com_id)) && TextUtils.isEmpty(finalBean.currency_id)) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.not_currency_info));

                } else if (!"--".equals(finalBean.com_id) && !TextUtils.isEmpty(finalBean.com_id)) {
                    CoinDetailActivity.toDetail(context, finalBean.com_id, "1303");
                } else {
                    CoinDetailActivity.toDetail(context, finalBean.currency_id);
                }
            });

            ((ItemViewHolder) holder).mCbCollection.setOnClickListener(v -> {
                // The star always sends com_id with market_id "1303", even when the row has only a
                // currency_id.
                Coin coin = new Coin();
                coin.com_id = finalBean.com_id;
                coin.market_id = "1303";
                MyGroupSelectActivity.toAddOrRemove(context, coin);
            });
        }
    }

    /**
     * Clears and refills the lists in place, which also changes the lists of the bean first given
     * to the constructor, then redraws every row with the new keyword in the title.
     */
    public void refreshAdapter(SearchProjectBean data, String keyWord) {
        dataList.clear();
        plateList.clear();
        // Reset along with the lists, before the first coin row is bound again.
        isCoinFirst = false;
        this.keyword = keyWord;
        dataList.addAll(data.comlist);
        plateList.addAll(data.smartlist);
        notifyDataSetChanged();

    }
}
