/*
 * Binds the reason row's title text and check icon onto a NewsFlashMagic.ViewHolder by resource
 * id, in the ButterKnife binder form that ButterKnife.bind uses.
 */
package com.welvivia.mytoken.admin;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsFlashMagic$ViewHolder$$ViewBinder<T extends NewsFlashMagic.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from the inflated layout, so the row layout
        // must contain both views.
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgCheck = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'"), R.id.imgCheck, "field 'imgCheck'");
    }

    @Override
    public void unbind(T target) {
        // Clears both references so the holder no longer points at the row's views.
        target.tvTitle = null;
        target.imgCheck = null;
    }
}
