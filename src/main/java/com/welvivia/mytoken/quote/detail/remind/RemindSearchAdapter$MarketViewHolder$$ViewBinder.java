/*
 * On bind, looks up the required iv_icon and tv_name views in the source and stores them in the
 * holder's ivIcon and tvName fields. Unbind sets both fields back to null. The holder's
 * constructor runs this binder through ButterKnife.bind.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RemindSearchAdapter$MarketViewHolder$$ViewBinder<T extends RemindSearchAdapter.MarketViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvName = null;
    }
}
