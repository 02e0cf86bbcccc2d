/*
 * Connects CoinReportFragment's ten view fields to the views in its inflated layout and clears
 * them again. bind fills each field by looking up a required view by id and casting it to the
 * field's type. unbind sets the same ten fields back to null, and the fragment's observers test
 * that to tell whether the views still exist.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.search.tip.FlowLayout;

public class CoinReportFragment$$ViewBinder<T extends CoinReportFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field if the id is missing from
        // the layout, and castView does the same if the view's class does not match. A layout edit
        // that drops or retypes one of these views therefore breaks binding at once instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
        target.tvEvaluate = (AppCompatTextView) finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
        view = finder.findRequiredView(source, R.id.fl_evaluate, "field 'flEvaluate'");
        target.flEvaluate = (FlowLayout) finder.castView(view, R.id.fl_evaluate, "field 'flEvaluate'");
        view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
        target.llEvaluate = (LinearLayout) finder.castView(view, R.id.ll_evaluate, "field 'llEvaluate'");
        view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
        target.tvReport = (AppCompatTextView) finder.castView(view, R.id.tv_report, "field 'tvReport'");
        view = finder.findRequiredView(source, R.id.rv_report, "field 'rvReport'");
        target.rvReport = (RecyclerView) finder.castView(view, R.id.rv_report, "field 'rvReport'");
        view = finder.findRequiredView(source, R.id.ll_report, "field 'llReport'");
        target.llReport = (LinearLayout) finder.castView(view, R.id.ll_report, "field 'llReport'");
        view = finder.findRequiredView(source, R.id.tv_discussion, "field 'tvDiscussion'");
        target.tvDiscussion = (AppCompatTextView) finder.castView(view, R.id.tv_discussion, "field 'tvDiscussion'");
        view = finder.findRequiredView(source, R.id.rv_discussion, "field 'rvDiscussion'");
        target.rvDiscussion = (RecyclerView) finder.castView(view, R.id.rv_discussion, "field 'rvDiscussion'");
        view = finder.findRequiredView(source, R.id.tv_link, "field 'tvLink'");
        target.tvLink = (AppCompatTextView) finder.castView(view, R.id.tv_link, "field 'tvLink'");
        view = finder.findRequiredView(source, R.id.rv_link, "field 'rvLink'");
        target.rvLink = (RecyclerView) finder.castView(view, R.id.rv_link, "field 'rvLink'");
    }

    @Override public void unbind(T target) {
        // Every field assigned in bind must be cleared here too. A null rvLink or rvDiscussion is
        // the signal the two observers use to skip updates after the view is gone.
        target.tvEvaluate = null;
        target.flEvaluate = null;
        target.llEvaluate = null;
        target.tvReport = null;
        target.rvReport = null;
        target.llReport = null;
        target.tvDiscussion = null;
        target.rvDiscussion = null;
        target.tvLink = null;
        target.rvLink = null;
    }
}
