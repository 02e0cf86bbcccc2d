/*
 * Fills NavigationFragment's view fields from its layout and clears them again. bind is reached
 * through ButterKnife.bind in the fragment's onCreateView, and unbind through ButterKnife.unbind
 * in onDestroyView. bind looks up each required view by resource id in the given source and casts
 * it to the field's declared type. The quoted field text is the description the finder uses when
 * it reports a missing view. unbind nulls the same ten fields, so the fragment's listeners must
 * treat them as possibly null after the view is destroyed.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NavigationFragment$$ViewBinder<T extends NavigationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an id that is absent from the inflated layout, so every id listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.fl_seven, "field 'flSeven'");
    target.flSeven = finder.castView(view, R.id.fl_seven, "field 'flSeven'");
    view = finder.findRequiredView(source, R.id.fl_eight, "field 'flEight'");
    target.flEight = finder.castView(view, R.id.fl_eight, "field 'flEight'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fl_first, "field 'flFirst'");
    target.flFirst = finder.castView(view, R.id.fl_first, "field 'flFirst'");
    view = finder.findRequiredView(source, R.id.fl_second, "field 'flSecond'");
    target.flSecond = finder.castView(view, R.id.fl_second, "field 'flSecond'");
    view = finder.findRequiredView(source, R.id.fl_third, "field 'flThird'");
    target.flThird = finder.castView(view, R.id.fl_third, "field 'flThird'");
    view = finder.findRequiredView(source, R.id.fl_four, "field 'flFour'");
    target.flFour = finder.castView(view, R.id.fl_four, "field 'flFour'");
    view = finder.findRequiredView(source, R.id.fl_fifth, "field 'flFifth'");
    target.flFifth = finder.castView(view, R.id.fl_fifth, "field 'flFifth'");
    view = finder.findRequiredView(source, R.id.fl_sixth, "field 'flSixth'");
    target.flSixth = finder.castView(view, R.id.fl_sixth, "field 'flSixth'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
    target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");
  }

  @Override public void unbind(T target) {
    // Same ten fields that bind sets; a field added to bind should also be cleared here.
    target.flSeven = null;
    target.flEight = null;
    target.mTabLayout = null;
    target.flFirst = null;
    target.flSecond = null;
    target.flThird = null;
    target.flFour = null;
    target.flFifth = null;
    target.flSixth = null;
    target.svContent = null;
  }
}
