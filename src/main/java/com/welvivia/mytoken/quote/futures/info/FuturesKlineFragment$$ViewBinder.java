/*
 * Looks up each of the fragment's thirteen view fields by resource id in bind and sets the same
 * thirteen fields back to null in unbind. findRequiredView fails with the quoted field description
 * when the layout lacks an id, so the fragment can treat these fields as present between bind and
 * unbind. castView converts the found view to the field's declared type.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FuturesKlineFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.futures.info.FuturesKlineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewSpace and viewBgSpace are declared as plain View, so the found view is assigned
        // directly without castView.
        view = finder.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
        target.viewSpace = view;
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
        view = finder.findRequiredView(source, R.id.tvExtra, "field 'tvExtra'");
        target.tvExtra = finder.castView(view, R.id.tvExtra, "field 'tvExtra'");
        view = finder.findRequiredView(source, R.id.layoutExtra, "field 'layoutExtra'");
        target.layoutExtra = finder.castView(view, R.id.layoutExtra, "field 'layoutExtra'");
        view = finder.findRequiredView(source, R.id.imgShowHide, "field 'imgShowHide'");
        target.imgShowHide = finder.castView(view, R.id.imgShowHide, "field 'imgShowHide'");
        view = finder.findRequiredView(source, R.id.layoutShowHide, "field 'layoutShowHide'");
        target.layoutShowHide = finder.castView(view, R.id.layoutShowHide, "field 'layoutShowHide'");
        view = finder.findRequiredView(source, R.id.klineMainView, "field 'klineMainView'");
        target.klineMainView = finder.castView(view, R.id.klineMainView, "field 'klineMainView'");
        view = finder.findRequiredView(source, R.id.viewBgSpace, "field 'viewBgSpace'");
        target.viewBgSpace = view;
        // From here on the ids differ from the field names, so the quoted string names the field
        // for the error message, not the id.
        view = finder.findRequiredView(source, R.id.tv_market_name, "field 'marketName'");
        target.marketName = finder.castView(view, R.id.tv_market_name, "field 'marketName'");
        view = finder.findRequiredView(source, R.id.tv_future_name, "field 'futureName'");
        target.futureName = finder.castView(view, R.id.tv_future_name, "field 'futureName'");
        view = finder.findRequiredView(source, R.id.ll, "field 'll'");
        target.ll = finder.castView(view, R.id.ll, "field 'll'");
        view = finder.findRequiredView(source, R.id.tv_marked_price, "field 'tvMarkedPrice'");
        target.tvMarkedPrice = finder.castView(view, R.id.tv_marked_price, "field 'tvMarkedPrice'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the fragment drop its views after onDestroyView. The
        // fragment's later null checks, such as marketName or tvPrice being null, rely on this to
        // detect that the views are gone.
        target.viewSpace = null;
        target.tvPrice = null;
        target.tvPercent = null;
        target.tvExtra = null;
        target.layoutExtra = null;
        target.imgShowHide = null;
        target.layoutShowHide = null;
        target.klineMainView = null;
        target.viewBgSpace = null;
        target.marketName = null;
        target.futureName = null;
        target.ll = null;
        target.tvMarkedPrice = null;
    }
}
