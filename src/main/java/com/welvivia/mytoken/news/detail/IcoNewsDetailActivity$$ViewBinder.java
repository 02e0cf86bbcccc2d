/*
 * Wires the seven view fields of IcoNewsDetailActivity to views in the given source, as
 * ButterKnife does when bind is called on the activity. bind looks each id up with
 * findRequiredView, passing a field description for its error message, then casts the view to the
 * field's type. unbind nulls the same fields, so the activity no longer holds the views.
 */
package com.welvivia.mytoken.news.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

import me.kaede.tagview.TagView;

public class IcoNewsDetailActivity$$ViewBinder<T extends IcoNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_ico, "field 'imgIco'");
        target.imgIco = finder.castView(view, R.id.img_ico, "field 'imgIco'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tag_view, "field 'tagView'");
        target.tagView = finder.castView(view, R.id.tag_view, "field 'tagView'");
        view = finder.findRequiredView(source, R.id.layout_rates, "field 'layoutRates'");
        target.layoutRates = finder.castView(view, R.id.layout_rates, "field 'layoutRates'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    /**
     * After this runs, layoutRefresh is null, which is the condition the activity's request
     * callbacks check before they touch any view.
     */
    @Override
    public void unbind(T target) {
        target.imgIco = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tagView = null;
        target.layoutRates = null;
        target.layoutContent = null;
        target.layoutRefresh = null;
    }
}
