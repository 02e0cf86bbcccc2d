/*
 * Binds the withdraw screen's widgets into a WithdrawFragment and releases them again, using
 * ButterKnife. bind looks up each view by resource id in the source, usually the inflated layout,
 * and casts it to the field's widget type. It assigns the result to the matching package-visible
 * field. unbind sets the same thirteen fields back to null, so the fragment stops holding views
 * once the layout is gone.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets the binder serve WithdrawFragment or any subclass.
 * ButterKnife.bind(this, view) in the fragment's onCreateView routes here, and
 * ButterKnife.unbind(this) in onDestroyView calls unbind.
 */
public class WithdrawFragment$$ViewBinder<T extends WithdrawFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is not in the
        // layout. castView then checks the type, so a layout change that drops or retypes any of
        // these views fails at bind time rather than later with a null field.
        target.etSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'");
        target.tvSelectSymbol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_symbol, "field 'tvSelectSymbol'"), R.id.tv_select_symbol, "field 'tvSelectSymbol'");
        target.llChainType = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_chain_type, "field 'llChainType'"), R.id.ll_chain_type, "field 'llChainType'");
        target.etAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'"), R.id.et_address, "field 'etAddress'");
        target.ivScan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'");
        target.etWithdrawNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_withdraw_num, "field 'etWithdrawNum'"), R.id.et_withdraw_num, "field 'etWithdrawNum'");
        target.tvWithdrawSymbol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_withdraw_symbol, "field 'tvWithdrawSymbol'"), R.id.tv_withdraw_symbol, "field 'tvWithdrawSymbol'");
        target.tvWithdrawAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll'"), R.id.tv_withdraw_all, "field 'tvWithdrawAll'");
        target.tvFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'"), R.id.tv_fee, "field 'tvFee'");
        target.tvUseNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_use_num, "field 'tvUseNum'"), R.id.tv_use_num, "field 'tvUseNum'");
        target.tvTrualNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trual_num, "field 'tvTrualNum'"), R.id.tv_trual_num, "field 'tvTrualNum'");
        target.tvChainTypeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chain_type_title, "field 'tvChainTypeTitle'"), R.id.tv_chain_type_title, "field 'tvChainTypeTitle'");
        target.btnWithdraw = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'"), R.id.btn_withdraw, "field 'btnWithdraw'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind; a field added to one method must be added to the
        // other.
        target.etSearch = null;
        target.tvSelectSymbol = null;
        target.llChainType = null;
        target.etAddress = null;
        target.ivScan = null;
        target.etWithdrawNum = null;
        target.tvWithdrawSymbol = null;
        target.tvWithdrawAll = null;
        target.tvFee = null;
        target.tvUseNum = null;
        target.tvTrualNum = null;
        target.tvChainTypeTitle = null;
        target.btnWithdraw = null;
    }
}
