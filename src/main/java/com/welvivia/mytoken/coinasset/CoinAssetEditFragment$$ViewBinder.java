/*
 * Wires the edit-asset fragment's view fields to the views of an inflated layout, and later clears
 * them. bind does one lookup per field: it finds a view by its resource id in the source and casts
 * it to the type of the target field that stores it. unbind sets the same 22 fields back to null.
 * The fragment calls ButterKnife.bind after inflating and ButterKnife.unbind when its view is
 * destroyed, so the fields are set only between those two calls.
 */
package com.welvivia.mytoken.coinasset;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Generic over T so any subclass of CoinAssetEditFragment gets the same bindings. The target
 * fields are package-private in the fragment, which is what lets this class in the same package
 * assign them directly.
 */
public class CoinAssetEditFragment$$ViewBinder<T extends CoinAssetEditFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is looked up as required, so a layout missing any of these ids makes ButterKnife
     * throw during binding instead of leaving a field null. The quoted description names the field
     * in that error message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines follows one pattern: find the view by id in the source, then cast it
        // to the field's declared type using the same id and description. An id that points at an
        // incompatible view therefore fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.tv_coin_name, "field 'tvCoinName'");
        target.tvCoinName = finder.castView(view, R.id.tv_coin_name, "field 'tvCoinName'");
        view = finder.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin'");
        target.layoutCoin = finder.castView(view, R.id.layout_coin, "field 'layoutCoin'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.tv_money_symbol, "field 'tvMoneySymbol'");
        target.tvMoneySymbol = finder.castView(view, R.id.tv_money_symbol, "field 'tvMoneySymbol'");
        view = finder.findRequiredView(source, R.id.tv_single_total, "field 'tvSingleTotal'");
        target.tvSingleTotal = finder.castView(view, R.id.tv_single_total, "field 'tvSingleTotal'");
        view = finder.findRequiredView(source, R.id.tv_buy_date, "field 'tvBuyDate'");
        target.tvBuyDate = finder.castView(view, R.id.tv_buy_date, "field 'tvBuyDate'");
        view = finder.findRequiredView(source, R.id.rb_market, "field 'rbMarket'");
        target.rbMarket = finder.castView(view, R.id.rb_market, "field 'rbMarket'");
        view = finder.findRequiredView(source, R.id.rb_wallet, "field 'rbWallet'");
        target.rbWallet = finder.castView(view, R.id.rb_wallet, "field 'rbWallet'");
        view = finder.findRequiredView(source, R.id.rg_place, "field 'rgPlace'");
        target.rgPlace = finder.castView(view, R.id.rg_place, "field 'rgPlace'");
        view = finder.findRequiredView(source, R.id.tv_market_name, "field 'tvMarketName'");
        target.tvMarketName = finder.castView(view, R.id.tv_market_name, "field 'tvMarketName'");
        view = finder.findRequiredView(source, R.id.layout_chose_market, "field 'layoutChoseMarket'");
        target.layoutChoseMarket = finder.castView(view, R.id.layout_chose_market, "field 'layoutChoseMarket'");
        view = finder.findRequiredView(source, R.id.layout_market, "field 'layoutMarket'");
        target.layoutMarket = finder.castView(view, R.id.layout_market, "field 'layoutMarket'");
        view = finder.findRequiredView(source, R.id.tv_wallet_address, "field 'tvWalletAddress'");
        target.tvWalletAddress = finder.castView(view, R.id.tv_wallet_address, "field 'tvWalletAddress'");
        view = finder.findRequiredView(source, R.id.layout_wallet, "field 'layoutWallet'");
        target.layoutWallet = finder.castView(view, R.id.layout_wallet, "field 'layoutWallet'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.tvBuy, "field 'tvBuy'");
        target.tvBuy = finder.castView(view, R.id.tvBuy, "field 'tvBuy'");
        view = finder.findRequiredView(source, R.id.tvSell, "field 'tvSell'");
        target.tvSell = finder.castView(view, R.id.tvSell, "field 'tvSell'");
        view = finder.findRequiredView(source, R.id.tvBuySellTag, "field 'tvBuySellTag'");
        target.tvBuySellTag = finder.castView(view, R.id.tvBuySellTag, "field 'tvBuySellTag'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.layoutBuySellTag, "field 'layoutBuySellTag'");
        target.layoutBuySellTag = finder.castView(view, R.id.layoutBuySellTag, "field 'layoutBuySellTag'");
        view = finder.findRequiredView(source, R.id.tvSourceTag, "field 'tvSourceTag'");
        target.tvSourceTag = finder.castView(view, R.id.tvSourceTag, "field 'tvSourceTag'");
    }

    /**
     * Drops every reference that bind set, in the same order, so the fragment holds no views after
     * its view is destroyed. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvCoinName = null;
        target.layoutCoin = null;
        target.etAmount = null;
        target.etPrice = null;
        target.tvMoneySymbol = null;
        target.tvSingleTotal = null;
        target.tvBuyDate = null;
        target.rbMarket = null;
        target.rbWallet = null;
        target.rgPlace = null;
        target.tvMarketName = null;
        target.layoutChoseMarket = null;
        target.layoutMarket = null;
        target.tvWalletAddress = null;
        target.layoutWallet = null;
        target.etRemark = null;
        target.tvBuy = null;
        target.tvSell = null;
        target.tvBuySellTag = null;
        target.btnSubmit = null;
        target.layoutBuySellTag = null;
        target.tvSourceTag = null;
    }
}
