/*
 * Fills the six view fields of a BeanHolder from its row layout and clears them again. bind looks
 * up each id through the finder, which fails with the quoted field description if the view is
 * missing, then casts the view to the field's type. unbind sets the same six fields back to null
 * so the holder stops referring to those views.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.futures.ContrastView;

public class FutureLongShortAdapter$BeanHolder$$ViewBinder<T extends FutureLongShortAdapter.BeanHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup and its cast share one id and description, so a mismatch in the layout shows
        // up at bind time under the field's name.
        view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
        target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
        view = (View) finder.findRequiredView(source, R.id.tv_future_name, "field 'tvFutureName'");
        target.tvFutureName = (TextView) finder.castView(view, R.id.tv_future_name, "field 'tvFutureName'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        // This view is cast to ContrastView rather than TextView, so the layout must declare that
        // view class under this id.
        view = (View) finder.findRequiredView(source, R.id.contrastView, "field 'contrastView'");
        target.contrastView = (ContrastView) finder.castView(view, R.id.contrastView, "field 'contrastView'");
        view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
        target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    }

    @Override
    public void unbind(T target) {
        // The order here mirrors bind; any field added to bind also needs clearing here.
        target.tvMore = null;
        target.tvFutureName = null;
        target.tvEmpty = null;
        target.contrastView = null;
        target.tv_left = null;
        target.tv_right = null;
    }
}
