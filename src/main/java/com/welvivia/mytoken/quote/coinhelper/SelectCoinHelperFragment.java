/*
 * Shows coin entries in rvData through a SelectCoinListAdapter, or the tvNoData text when the
 * given list is empty. The host pushes data in. setData creates the adapter on its first non-empty
 * call and replaces the rows on later calls, addData appends pages, and setHasMore and
 * completeLoading forward paging state. Tapping a coin's select control opens
 * MyGroupSelectActivity with request code 26214 and stores the coin's com_id plus market_id in
 * key. onActivityResult then uses key to set that entry's favourite flag from the tagFavorite
 * extra.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.quote.CurrencySelectHelperBean;
import com.welvivia.mytoken.quote.group.MyGroupSelectActivity;

import java.util.ArrayList;

public class SelectCoinHelperFragment extends BaseFragment implements SelectCoinListAdapter.OnAction {

    RecyclerView rvData;

    TextView tvNoData;

    SelectCoinListAdapter adapter;

    /**
     * Concatenation of com_id and market_id for the coin last sent to the group screen. It stays
     * null until clickSelect runs, and onActivityResult skips the update while it is null or
     * empty.
     */
    private String key;

    ArrayList<CurrencySelectHelperBean> beans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_select_coin_helper,null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * Does nothing before setData has created the adapter.
     */
    public void completeLoading(){
        if (adapter != null)
            adapter.completeLoading();
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Relies on rvData having been bound in onCreateView.
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(ArrayList<CurrencySelectHelperBean> currencySelectHelperBeans) {
        if (currencySelectHelperBeans != null && currencySelectHelperBeans.size() >0) {
            // Switches back from the empty state. Later calls that bring data skip this because
            // the list is already visible.
            if (rvData.getVisibility() == View.GONE) {
                rvData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            }
            if (adapter == null) {
                adapter = new SelectCoinListAdapter(getContext(), this, currencySelectHelperBeans);
                rvData.setAdapter(adapter);
                // The adapter gets the host activity as its load-more listener only when the
                // context is a SelectCoinHelperActivity. Otherwise no listener is set.
                if (getContext() instanceof SelectCoinHelperActivity)
                adapter.setLoadMoreInterface((SelectCoinHelperActivity)getContext());
            }else {
                adapter.setData(currencySelectHelperBeans);
            }
        }else {
            // A null or empty list hides the list and shows the empty text, but keeps the existing
            // adapter and its rows.
            rvData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    public void addData(ArrayList<CurrencySelectHelperBean> currencySelectHelperBeans) {
        // Empty pages are dropped, and so is any page that arrives before setData has created the
        // adapter.
        if (currencySelectHelperBeans != null && currencySelectHelperBeans.size() >0) {
            if (adapter != null){
                adapter.addData(currencySelectHelperBeans);
            }
        }
    }

    /**
     * Ignored until setData has created the adapter.
     */
    public void setHasMore(boolean hasMore){
        if (adapter != null)
            adapter.setHasMore(hasMore);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 26214: request code used in clickSelect
        if (requestCode == 26214) {
            // The tagFavorite extra tells whether the coin ended up added (true) or removed. A
            // missing extra counts as removed.
            boolean isAdd = data.getBooleanExtra("tagFavorite", false);
            ArrayList<CurrencySelectHelperBean> beans = null;
            if(adapter != null){
                beans = adapter.getData();
            }
            if (beans != null && beans.size()>0 && !TextUtils.isEmpty(key)) {
                for (int i = 0; i < beans.size(); i++) {
                    // Entries are matched by the same concatenation that is stored in key. For
                    // example, com_id "12" and market_id "3" give "123".
                    String str = beans.get(i).com_id + beans.get(i).market_id;
                    if (key.equals(str)) {
                        if (isAdd) {
                            // The list is redrawn and the loop stops only when the flag actually
                            // changes. A match whose flag already agrees lets the loop go on to
                            // later entries.
                            if (!beans.get(i).isFavorite()){
                                beans.get(i).is_favorite_currency = 1;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }else {
                            if (beans.get(i).isFavorite()){
                                beans.get(i).is_favorite_currency = 0;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void clickSelect(CurrencySelectHelperBean bean) {
        Coin mySelectCoin = new Coin();
        mySelectCoin.com_id = bean.com_id;
        mySelectCoin.market_id = bean.market_id;
        key = bean.com_id + bean.market_id;
        // This request code must match the 26214 check in onActivityResult.
        MyGroupSelectActivity.toAddOrRemove(this, mySelectCoin, 26214);
    }
}
