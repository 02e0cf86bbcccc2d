/*
 * Generated-style ButterKnife binder for MaskActivity: bind looks up the two required views by id,
 * casts them, and stores them in the activity's fields, while unbind clears those fields so the
 * activity no longer holds the views.
 */
package com.welvivia.mytoken.mask;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MaskActivity$$ViewBinder<T extends MaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so both fields
        // are non-null after bind.
        view = (View) finder.findRequiredView(source, R.id.imgOk, "field 'imgOk'");
        target.imgOk = finder.castView(view, R.id.imgOk, "field 'imgOk'");
        view = (View) finder.findRequiredView(source, R.id.imgTempMask, "field 'imgTempMask'");
        target.imgTempMask = finder.castView(view, R.id.imgTempMask, "field 'imgTempMask'");
    }

    @Override
    public void unbind(T target) {
        target.imgOk = null;
        target.imgTempMask = null;
    }
}
