/*
 * Looks up the fifteen views that TwitterView reads by id, casts each to its declared field type
 * and stores it in the matching package-private field of the target. unbind sets the same fifteen
 * fields back to null. TwitterView.init calls ButterKnife.bind on itself after inflating its
 * layout, so every one of these ids must exist in that layout.
 */
package com.welvivia.mytoken.quote.detail.twitter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TwitterView$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.twitter.TwitterView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids; when a view binds itself, target and source are the
   * same TwitterView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the given field when the id is absent, and
    // castView does the same when the view has a different type. The same pattern repeats on each
    // line below.
    target.layoutLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'"), R.id.layout_loading, "field 'layoutLoading'");
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvTranslation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_translation, "field 'tvTranslation'"), R.id.tv_translation, "field 'tvTranslation'");
    target.layoutTranslation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_translation, "field 'layoutTranslation'"), R.id.layout_translation, "field 'layoutTranslation'");
    target.btnPre = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_pre, "field 'btnPre'"), R.id.btn_pre, "field 'btnPre'");
    target.btnNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'"), R.id.btn_next, "field 'btnNext'");
    target.btnTranslation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_translation, "field 'btnTranslation'"), R.id.btn_translation, "field 'btnTranslation'");
    target.layoutAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_action, "field 'layoutAction'"), R.id.layout_action, "field 'layoutAction'");
    target.layoutContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
    // proBar and tvLoading are the two views TwitterView changes when a reply has no posts.
    target.proBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'"), R.id.pro_bar, "field 'proBar'");
    target.tvCollect = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
    target.tvLoading = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'"), R.id.tv_loading, "field 'tvLoading'");
    // layoutBase is the tap target that moves collected text into the translation state.
    target.layoutBase = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_base, "field 'layoutBase'"), R.id.layout_base, "field 'layoutBase'");
    target.tvContentFormatInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content_format_info, "field 'tvContentFormatInfo'"), R.id.tv_content_format_info, "field 'tvContentFormatInfo'");
    target.tvTranslationFormatInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_translation_format_info, "field 'tvTranslationFormatInfo'"), R.id.tv_translation_format_info, "field 'tvTranslationFormatInfo'");
  }

  /**
   * After unbind every bound field is null, so the view's click handlers and setUpViewByIndex must
   * not run on this target afterwards.
   */
  @Override
  public void unbind(T target) {
    target.layoutLoading = null;
    target.tvContent = null;
    target.tvTranslation = null;
    target.layoutTranslation = null;
    target.btnPre = null;
    target.btnNext = null;
    target.btnTranslation = null;
    target.layoutAction = null;
    target.layoutContent = null;
    target.proBar = null;
    target.tvCollect = null;
    target.tvLoading = null;
    target.layoutBase = null;
    target.tvContentFormatInfo = null;
    target.tvTranslationFormatInfo = null;
  }
}
