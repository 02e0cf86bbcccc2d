/*
 * Attaches the order list fragment's recycler view and its five column header text views, looking
 * each up by id in the source view, casting it and storing it on the fragment; unbind sets the
 * same six fields back to null so the fragment holds no views once its view is gone. The
 * fragment's onCreateView and onDestroyView reach bind and unbind through ButterKnife.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FuturesOrdersFragment$$ViewBinder<T extends FuturesOrdersFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws on a missing id, so the fragment layout must contain all six
        // ids.
        view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tvTimeTag, "field 'tvTimeTag'");
        target.tvTimeTag = finder.castView(view, R.id.tvTimeTag, "field 'tvTimeTag'");
        view = finder.findRequiredView(source, R.id.tvDirectionTag, "field 'tvDirectionTag'");
        target.tvDirectionTag = finder.castView(view, R.id.tvDirectionTag, "field 'tvDirectionTag'");
        view = finder.findRequiredView(source, R.id.tvTypeTag, "field 'tvTypeTag'");
        target.tvTypeTag = finder.castView(view, R.id.tvTypeTag, "field 'tvTypeTag'");
        view = finder.findRequiredView(source, R.id.tvPriceTag, "field 'tvPriceTag'");
        target.tvPriceTag = finder.castView(view, R.id.tvPriceTag, "field 'tvPriceTag'");
        view = finder.findRequiredView(source, R.id.tvAmountTag, "field 'tvAmountTag'");
        target.tvAmountTag = finder.castView(view, R.id.tvAmountTag, "field 'tvAmountTag'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.tvTimeTag = null;
        target.tvDirectionTag = null;
        target.tvTypeTag = null;
        target.tvPriceTag = null;
        target.tvAmountTag = null;
    }
}
