/*
 * Fills the subscription fragment's six view fields from its inflated layout by resource id, and
 * sets them back to null on unbind. ButterKnife.bind(this, view) in the fragment's onCreateView
 * leads to bind, and ButterKnife.unbind in onDestroyView leads to unbind.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MediaSubscribeFragment$$ViewBinder<T extends MediaSubscribeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // goes into that error message; castView then converts the view to the type of the field
        // it is assigned to.
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.layout_refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.rv_author_data, "field 'rvAuthorData'");
        target.rvAuthorData = finder.castView(view, R.id.rv_author_data, "field 'rvAuthorData'");
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
        target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
        view = finder.findRequiredView(source, R.id.nestd_scrollView, "field 'nestdScrollView'");
        target.nestdScrollView = finder.castView(view, R.id.nestd_scrollView, "field 'nestdScrollView'");
        view = finder.findRequiredView(source, R.id.tv_change_recommend, "field 'tvChangeRecommend'");
        target.tvChangeRecommend = finder.castView(view, R.id.tv_change_recommend, "field 'tvChangeRecommend'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment's network callbacks see that the view is gone,
        // which is what their null checks on these fields test for.
        target.refreshLayout = null;
        target.rvData = null;
        target.rvAuthorData = null;
        target.btnFinish = null;
        target.nestdScrollView = null;
        target.tvChangeRecommend = null;
    }
}
