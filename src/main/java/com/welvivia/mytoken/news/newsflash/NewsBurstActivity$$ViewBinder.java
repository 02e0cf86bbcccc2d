/*
 * Binds the ten view fields of NewsBurstActivity to their layout views and clears them again. bind
 * looks up each view by resource id through the ButterKnife Finder and then casts it to the
 * field's type. findRequiredView fails with the quoted field description when a view is missing.
 * unbind sets the same ten fields back to null, so the activity keeps no reference to its views
 * afterwards.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsBurstActivity$$ViewBinder<T extends NewsBurstActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn. Each findRequiredView and castView pair
        // uses the same id and description, so the cast and any error message refer to the same
        // view.
        View view;
        view = finder.findRequiredView(source, R.id.grid_img, "field 'gridIV'");
        target.gridIV = finder.castView(view, R.id.grid_img, "field 'gridIV'");
        view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
        view = finder.findRequiredView(source, R.id.rl_anonymous_release, "field 'rlAR'");
        target.rlAR = finder.castView(view, R.id.rl_anonymous_release, "field 'rlAR'");
        view = finder.findRequiredView(source, R.id.img_upload, "field 'imgUpload'");
        target.imgUpload = finder.castView(view, R.id.img_upload, "field 'imgUpload'");
        view = finder.findRequiredView(source, R.id.tv_text_limit, "field 'tvLimit'");
        target.tvLimit = finder.castView(view, R.id.tv_text_limit, "field 'tvLimit'");
        view = finder.findRequiredView(source, R.id.rl_board, "field 'rlBoard'");
        target.rlBoard = finder.castView(view, R.id.rl_board, "field 'rlBoard'");
        view = finder.findRequiredView(source, R.id.cb_anonymous_release, "field 'cbAR'");
        target.cbAR = finder.castView(view, R.id.cb_anonymous_release, "field 'cbAR'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
        view = finder.findRequiredView(source, R.id.sc_layout, "field 'scLayout'");
        target.scLayout = finder.castView(view, R.id.sc_layout, "field 'scLayout'");
        view = finder.findRequiredView(source, R.id.ll_et, "field 'llEt'");
        target.llEt = finder.castView(view, R.id.ll_et, "field 'llEt'");
    }

    @Override
    public void unbind(T target) {
        target.gridIV = null;
        target.etComment = null;
        target.rlAR = null;
        target.imgUpload = null;
        target.tvLimit = null;
        target.rlBoard = null;
        target.cbAR = null;
        target.llRoot = null;
        target.scLayout = null;
        target.llEt = null;
    }
}
