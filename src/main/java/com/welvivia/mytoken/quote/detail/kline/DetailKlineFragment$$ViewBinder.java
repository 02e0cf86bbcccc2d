/*
 * Binds three views from the fragment's layout into the fragment's package-private fields by
 * resource id, and nulls them again on unbind so the fragment keeps no view references once its
 * view is gone.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.detail.kline.view.DetailKlineChartView;

public class DetailKlineFragment$$ViewBinder<T extends DetailKlineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field name as a description, so a missing or mistyped view fails
        // with a message naming that field.
        target.imgFull = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgFull, "field 'imgFull'"), R.id.imgFull, "field 'imgFull'");
        target.klineView = (DetailKlineChartView) finder.castView((View) finder.findRequiredView(source, R.id.klineView, "field 'klineView'"), R.id.klineView, "field 'klineView'");
        target.proBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'"), R.id.pro_bar, "field 'proBar'");
    }

    @Override
    public void unbind(T target) {
        target.imgFull = null;
        target.klineView = null;
        target.proBar = null;
    }
}
