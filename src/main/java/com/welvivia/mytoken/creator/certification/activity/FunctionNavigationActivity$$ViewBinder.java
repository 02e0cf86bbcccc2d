/*
 * Binds the navigation screen's view fields to views looked up by id in the given source, and
 * releases them on unbind. Each lookup goes through findRequiredView, which fails with the quoted
 * field description if the layout lacks that id. castView then converts the found view to the
 * field's declared type. unbind nulls the same seven fields so the activity no longer holds the
 * views.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FunctionNavigationActivity$$ViewBinder<T extends FunctionNavigationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss'");
        target.ivDismiss = finder.castView(view, R.id.iv_dismiss, "field 'ivDismiss'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
        view = finder.findRequiredView(source, R.id.rl_fun_search, "field 'mRlFunSearch'");
        target.mRlFunSearch = finder.castView(view, R.id.rl_fun_search, "field 'mRlFunSearch'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'");
        target.mRvData = finder.castView(view, R.id.rv_data, "field 'mRvData'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'mTvNoData'");
        target.mTvNoData = finder.castView(view, R.id.tv_no_data, "field 'mTvNoData'");
        view = finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        // bgView is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.bgView = view;
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here; a field added to bind needs a matching
        // line in unbind.
        target.ivDismiss = null;
        target.etSearch = null;
        target.flContent = null;
        target.mRlFunSearch = null;
        target.mRvData = null;
        target.mTvNoData = null;
        target.bgView = null;
    }
}
