/*
 * Looks up each view of a RechargeFragment's layout by resource id and stores it in the matching
 * package-visible field of the fragment, then clears those fields again. bind searches the given
 * source, so it can only run once the layout has been inflated. unbind sets every one of the
 * nineteen fields back to null, so the fragment stops holding views after its view is torn down.
 * The generic bound on T lets the same binder serve subclasses of RechargeFragment.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Each field in bind is paired with exactly one null assignment in unbind, and the two lists
 * follow the same order.
 */
public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One reusable local holds each found view only long enough for it to be cast to the field's
    // type.
    View view;
    // findRequiredView fails, citing the quoted field description, when the id is absent from
    // source, so every id listed here must exist in the layout. castView converts the view to the
    // declared type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_select_symbol, "field 'tvSelectSymbol'");
    target.tvSelectSymbol = finder.castView(view, R.id.tv_select_symbol, "field 'tvSelectSymbol'");
    view = finder.findRequiredView(source, R.id.ll_chain_type, "field 'llChainType'");
    target.llChainType = finder.castView(view, R.id.ll_chain_type, "field 'llChainType'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress'");
    target.tvCopyAddress = finder.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'");
    view = finder.findRequiredView(source, R.id.tv_chain_type_title, "field 'tvChainTypeTitle'");
    target.tvChainTypeTitle = finder.castView(view, R.id.tv_chain_type_title, "field 'tvChainTypeTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
    target.llNetworkError = finder.castView(view, R.id.ll_network_error, "field 'llNetworkError'");
    view = finder.findRequiredView(source, R.id.tv_tips1, "field 'tvTips1'");
    target.tvTips1 = finder.castView(view, R.id.tv_tips1, "field 'tvTips1'");
    view = finder.findRequiredView(source, R.id.tv_tips2, "field 'tvTips2'");
    target.tvTips2 = finder.castView(view, R.id.tv_tips2, "field 'tvTips2'");
    view = finder.findRequiredView(source, R.id.tv_tips3, "field 'tvTips3'");
    target.tvTips3 = finder.castView(view, R.id.tv_tips3, "field 'tvTips3'");
    view = finder.findRequiredView(source, R.id.tv_address2, "field 'tvAddress2'");
    target.tvAddress2 = finder.castView(view, R.id.tv_address2, "field 'tvAddress2'");
    view = finder.findRequiredView(source, R.id.tv_address_copy, "field 'tvAddressCopy'");
    target.tvAddressCopy = finder.castView(view, R.id.tv_address_copy, "field 'tvAddressCopy'");
    // The EOS address and memo rows are bound for every symbol, even though the fragment hides
    // them unless the symbol is EOS, so they must stay in the layout.
    view = finder.findRequiredView(source, R.id.ll_eos_address, "field 'llEosAddress'");
    target.llEosAddress = finder.castView(view, R.id.ll_eos_address, "field 'llEosAddress'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    view = finder.findRequiredView(source, R.id.tv_memo_copy, "field 'tvMemoCopy'");
    target.tvMemoCopy = finder.castView(view, R.id.tv_memo_copy, "field 'tvMemoCopy'");
    view = finder.findRequiredView(source, R.id.ll_eos_memo, "field 'llEosMemo'");
    target.llEosMemo = finder.castView(view, R.id.ll_eos_memo, "field 'llEosMemo'");
  }

  @Override
  public void unbind(T target) {
    // A field added to bind but not cleared here keeps its view referenced after the fragment's
    // view is gone.
    target.etSearch = null;
    target.tvSelectSymbol = null;
    target.llChainType = null;
    target.ivQrCode = null;
    target.tvAddress = null;
    target.tvCopyAddress = null;
    target.tvChainTypeTitle = null;
    target.llContent = null;
    target.tvRefresh = null;
    target.llNetworkError = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvAddress2 = null;
    target.tvAddressCopy = null;
    target.llEosAddress = null;
    target.tvMemo = null;
    target.tvMemoCopy = null;
    target.llEosMemo = null;
  }
}
