/*
 * Connects the futures liquidation screen's fields to the views in its inflated layout, and
 * disconnects them again. ButterKnife calls bind with a finder and a source view. The finder looks
 * up each required view by resource id and casts it to the field's declared type, and the result
 * is assigned straight into the target's package-private field. Calling unbind puts every one of
 * those thirteen fields back to null, so code in the target that runs later must check for null
 * before touching any view.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;

public class FutureBurstFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.futures.FutureBurstFragment> extends Object
  implements ButterKnife.ViewBinder<T>
{
  
  /**
   * Looks up each view with findRequiredView, then checks its type with castView. The quoted
   * string names the field in ButterKnife's error if the id is missing from the layout or the view
   * has the wrong type. Binding stops at the first failure, so a field after a missing view stays
   * unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvShare = 
      (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    target.rvBurstTotal = 
      (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_burst_total, "field 'rvBurstTotal'"), R.id.rv_burst_total, "field 'rvBurstTotal'");
    target.rb1 = 
      (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb1, "field 'rb1'"), R.id.rb1, "field 'rb1'");
    target.rb2 = 
      (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb2, "field 'rb2'"), R.id.rb2, "field 'rb2'");
    target.rb3 = 
      (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb3, "field 'rb3'"), R.id.rb3, "field 'rb3'");
    target.rb4 = 
      (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb4, "field 'rb4'"), R.id.rb4, "field 'rb4'");
    target.rg = 
      (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");
    target.rvGlobalBurst = 
      (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_global_burst, "field 'rvGlobalBurst'"), R.id.rv_global_burst, "field 'rvGlobalBurst'");
    target.rvExchangeBurstData = 
      (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_exchange_burst_data, "field 'rvExchangeBurstData'"), R.id.rv_exchange_burst_data, "field 'rvExchangeBurstData'");
    target.rvBurstList = 
      (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_burst_list, "field 'rvBurstList'"), R.id.rv_burst_list, "field 'rvBurstList'");
    target.llShare = 
      (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
    target.layoutCheckNew = 
      (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_check_new, "field 'layoutCheckNew'"), R.id.layout_check_new, "field 'layoutCheckNew'");
    target.scrollView = 
      (MyNestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'");
  }
  
  /**
   * Clears exactly the thirteen fields that bind assigns. Any field added to bind must also be
   * cleared here, or the target keeps holding on to a view that no longer belongs to a window.
   */
  @Override
  public void unbind(T target)
  {
    target.tvShare = null;
    target.rvBurstTotal = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rg = null;
    target.rvGlobalBurst = null;
    target.rvExchangeBurstData = null;
    target.rvBurstList = null;
    target.llShare = null;
    target.layoutCheckNew = null;
    target.scrollView = null;
  }
}
