/*
 * Copies views out of an inflated layout into the fields of a CoinOverviewFragment, and clears
 * those fields again later. bind() looks up each view by its resource id and casts it to the
 * field's type. unbind() sets every field it filled back to null. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields are
 * filled only while the fragment's view exists.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded to the fragment type so the binder can assign its fields directly, which only works
 * while those fields are not private.
 */
public class CoinOverviewFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.introduce.fragment.CoinOverviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is assigned to its field before the next
    // one overwrites it.
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and the
    // description string names the field in that failure, so every field here is non-null after
    // bind returns.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    // castView converts the found view to the type the target field declares; the id and
    // description are passed again so a type mismatch can be reported against the same field.
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_market, "field 'llMarket'");
    target.llMarket = finder.castView(view, R.id.ll_market, "field 'llMarket'");
    view = finder.findRequiredView(source, R.id.ll_information, "field 'llInformation'");
    target.llInformation = finder.castView(view, R.id.ll_information, "field 'llInformation'");
    view = finder.findRequiredView(source, R.id.ll_supply, "field 'llSupply'");
    target.llSupply = finder.castView(view, R.id.ll_supply, "field 'llSupply'");
    // rv_links is bound as a RecyclerView; the fragment later gives it a layout manager and
    // adapter only when link data is present.
    view = finder.findRequiredView(source, R.id.rv_links, "field 'rvLinks'");
    target.rvLinks = finder.castView(view, R.id.rv_links, "field 'rvLinks'");
    view = finder.findRequiredView(source, R.id.tv_first_title, "field 'tvFirstTitle'");
    target.tvFirstTitle = finder.castView(view, R.id.tv_first_title, "field 'tvFirstTitle'");
    view = finder.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle'");
    target.tvSecondTitle = finder.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'");
    view = finder.findRequiredView(source, R.id.tv_third_title, "field 'tvThirdTitle'");
    target.tvThirdTitle = finder.castView(view, R.id.tv_third_title, "field 'tvThirdTitle'");
    view = finder.findRequiredView(source, R.id.tv_four_title, "field 'tvFourTitle'");
    target.tvFourTitle = finder.castView(view, R.id.tv_four_title, "field 'tvFourTitle'");
    view = finder.findRequiredView(source, R.id.tv_fifth_title, "field 'tvFifthTitle'");
    target.tvFifthTitle = finder.castView(view, R.id.tv_fifth_title, "field 'tvFifthTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_links, "field 'llLinks'");
    target.llLinks = finder.castView(view, R.id.ll_links, "field 'llLinks'");
    view = finder.findRequiredView(source, R.id.tv_report_title, "field 'tvReportTitle'");
    target.tvReportTitle = finder.castView(view, R.id.tv_report_title, "field 'tvReportTitle'");
    view = finder.findRequiredView(source, R.id.rv_report, "field 'rvReport'");
    target.rvReport = finder.castView(view, R.id.rv_report, "field 'rvReport'");
    view = finder.findRequiredView(source, R.id.ll_report, "field 'llReport'");
    target.llReport = finder.castView(view, R.id.ll_report, "field 'llReport'");
    view = finder.findRequiredView(source, R.id.tv_project_title, "field 'tvProjectTitle'");
    target.tvProjectTitle = finder.castView(view, R.id.tv_project_title, "field 'tvProjectTitle'");
    // fl_data is cast to the app's FlowLayout, so the layout must use that class for this id or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
    target.flData = finder.castView(view, R.id.fl_data, "field 'flData'");
    view = finder.findRequiredView(source, R.id.ll_project, "field 'llProject'");
    target.llProject = finder.castView(view, R.id.ll_project, "field 'llProject'");
    view = finder.findRequiredView(source, R.id.tv_plate_title, "field 'tvPlateTitle'");
    target.tvPlateTitle = finder.castView(view, R.id.tv_plate_title, "field 'tvPlateTitle'");
    view = finder.findRequiredView(source, R.id.rv_plate, "field 'rvPlate'");
    target.rvPlate = finder.castView(view, R.id.rv_plate, "field 'rvPlate'");
    view = finder.findRequiredView(source, R.id.ll_plate, "field 'llPlate'");
    target.llPlate = finder.castView(view, R.id.ll_plate, "field 'llPlate'");
  }

  /**
   * Every field that bind assigns is cleared here, so the fragment keeps no reference to a
   * destroyed view tree; a field added to bind must also be added here, or it keeps the old view
   * after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
    target.llMarket = null;
    target.llInformation = null;
    target.llSupply = null;
    target.rvLinks = null;
    target.tvFirstTitle = null;
    target.tvSecondTitle = null;
    target.tvThirdTitle = null;
    target.tvFourTitle = null;
    target.tvFifthTitle = null;
    target.llContent = null;
    target.llLinks = null;
    target.tvReportTitle = null;
    target.rvReport = null;
    target.llReport = null;
    target.tvProjectTitle = null;
    target.flData = null;
    target.llProject = null;
    target.tvPlateTitle = null;
    target.rvPlate = null;
    target.llPlate = null;
  }
}
