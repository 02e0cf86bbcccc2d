/*
 * Fills the fragment's view fields from an inflated layout and clears them again. bind looks up
 * ten required views by id in source and casts each into the matching field on target. unbind sets
 * those same ten fields to null. After the view is torn down, the fragment therefore has to check
 * these fields for null before touching them.
 */
package com.welvivia.mytoken.news.newsflash;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsEarlyFragment$$ViewBinder<T extends NewsEarlyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife's findRequiredView throws if an id is absent from source; the quoted field name
     * goes into that error message. castView then checks the view against the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rvNewsFlash = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvNewsFlash, "field 'rvNewsFlash'"), R.id.rvNewsFlash, "field 'rvNewsFlash'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'"), R.id.tvMore, "field 'tvMore'");
        // layoutTime is declared as a plain View, so it is assigned without the castView step.
        target.layoutTime = (View) finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime'");
        target.layoutCheckNew = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_check_new, "field 'layoutCheckNew'"), R.id.layout_check_new, "field 'layoutCheckNew'");
        target.tvToCertification = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_certification, "field 'tvToCertification'"), R.id.tv_to_certification, "field 'tvToCertification'");
        target.llCertification = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_certification, "field 'llCertification'"), R.id.ll_certification, "field 'llCertification'");
        target.ivPush = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_push, "field 'ivPush'"), R.id.iv_push, "field 'ivPush'");
        target.ivDismiss = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss'"), R.id.iv_dismiss, "field 'ivDismiss'");
    }

    /**
     * Called through ButterKnife.unbind in the fragment's onDestroyView, so the fields are null
     * from then on.
     */
    @Override
    public void unbind(T target) {
        target.rvNewsFlash = null;
        target.layoutRefresh = null;
        target.tvTime = null;
        target.tvMore = null;
        target.layoutTime = null;
        target.layoutCheckNew = null;
        target.tvToCertification = null;
        target.llCertification = null;
        target.ivPush = null;
        target.ivDismiss = null;
    }
}
