/*
 * Fills the title holder's tvTitle from the row view: bind looks up the required R.id.tvTitle view
 * through the finder and casts it to TextView, and unbind clears the field so the holder no longer
 * references that view.
 */
package com.welvivia.mytoken.account.setting.push;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PushItemAdapter$TitleViewHolder$$ViewBinder<T extends PushItemAdapter.TitleViewHolder>
        implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    public void unbind(T target) {
        ((PushItemAdapter.TitleViewHolder) target).tvTitle = null;
    }
}
