/*
 * Connects a DateViewHolder to its row layout. bind finds the tvTime, tvMore and rl_top_time views
 * in the source through the Finder, casts each one to its field's type and stores it on the
 * target. unbind sets the same three fields back to null.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsEarlyAdapter$DateViewHolder$$ViewBinder<T extends NewsEarlyAdapter.DateViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, and the failure cites the quoted field name.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
        target.tvMore = finder.castView(view, R.id.tvMore, "field 'tvMore'");
        view = finder.findRequiredView(source, R.id.rl_top_time, "field 'rlTopTime'");
        target.rlTopTime = finder.castView(view, R.id.rl_top_time, "field 'rlTopTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvMore = null;
        target.rlTopTime = null;
    }
}
