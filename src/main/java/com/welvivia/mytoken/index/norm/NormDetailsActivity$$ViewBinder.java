/*
 * Binds the views of NormDetailsActivity's layout to the activity's fields and later clears them.
 * bind looks up each id in the given source and casts the view it finds to the field's declared
 * type. unbind sets the same fields back to null, so the activity must not use them after that
 * without a null check.
 */
package com.welvivia.mytoken.index.norm;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type bound T lets the binder write straight into the target's fields, so those fields must
 * stay non-private in the activity.
 */
public class NormDetailsActivity$$ViewBinder<T extends NormDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for each lookup. Each pair of calls finds a required view, which
        // fails with the quoted field name if the id is absent, then casts it to the field's type.
        view = finder.findRequiredView(source, R.id.tv_layout_value, "field 'tvLayoutValue'");
        target.tvLayoutValue = finder.castView(view, R.id.tv_layout_value, "field 'tvLayoutValue'");
        view = finder.findRequiredView(source, R.id.tv_layout_intro, "field 'tvLayoutIntro'");
        target.tvLayoutIntro = finder.castView(view, R.id.tv_layout_intro, "field 'tvLayoutIntro'");
        view = finder.findRequiredView(source, R.id.tv_layout_tag, "field 'tvLayoutTag'");
        target.tvLayoutTag = finder.castView(view, R.id.tv_layout_tag, "field 'tvLayoutTag'");
        view = finder.findRequiredView(source, R.id.ll_root_1, "field 'llRoot1'");
        target.llRoot1 = finder.castView(view, R.id.ll_root_1, "field 'llRoot1'");
        view = finder.findRequiredView(source, R.id.tv_layout_value_1, "field 'tvLayoutValue1'");
        target.tvLayoutValue1 = finder.castView(view, R.id.tv_layout_value_1, "field 'tvLayoutValue1'");
        view = finder.findRequiredView(source, R.id.tv_layout_intro_1, "field 'tvLayoutIntro1'");
        target.tvLayoutIntro1 = finder.castView(view, R.id.tv_layout_intro_1, "field 'tvLayoutIntro1'");
        view = finder.findRequiredView(source, R.id.tv_layout_value_2, "field 'tvLayoutValue2'");
        target.tvLayoutValue2 = finder.castView(view, R.id.tv_layout_value_2, "field 'tvLayoutValue2'");
        view = finder.findRequiredView(source, R.id.tv_layout_intro_2, "field 'tvLayoutIntro2'");
        target.tvLayoutIntro2 = finder.castView(view, R.id.tv_layout_intro_2, "field 'tvLayoutIntro2'");
        view = finder.findRequiredView(source, R.id.ll_root_2, "field 'llRoot2'");
        target.llRoot2 = finder.castView(view, R.id.ll_root_2, "field 'llRoot2'");
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
        target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
        view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'");
        target.rlHot = finder.castView(view, R.id.rl_hot, "field 'rlHot'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
        target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
        view = finder.findRequiredView(source, R.id.tv_light_title, "field 'tvLightTitle'");
        target.tvLightTitle = finder.castView(view, R.id.tv_light_title, "field 'tvLightTitle'");
        // The chart container is bound like the others, but its content comes from a fragment that
        // the activity places into this id.
        view = finder.findRequiredView(source, R.id.fl_chart, "field 'flChart'");
        target.flChart = finder.castView(view, R.id.fl_chart, "field 'flChart'");
        view = finder.findRequiredView(source, R.id.ll_project, "field 'llProject'");
        target.llProject = finder.castView(view, R.id.ll_project, "field 'llProject'");
        // Nothing here depends on the order of the lookups, since each one stands alone.
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears each of the 17 fields set in bind, releasing the views. Callbacks in the activity
        // that may run later check some of these fields for null before use.
        target.tvLayoutValue = null;
        target.tvLayoutIntro = null;
        target.tvLayoutTag = null;
        target.llRoot1 = null;
        target.tvLayoutValue1 = null;
        target.tvLayoutIntro1 = null;
        target.tvLayoutValue2 = null;
        target.tvLayoutIntro2 = null;
        target.llRoot2 = null;
        target.tvHot = null;
        target.rlHot = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvLightTitle = null;
        target.flChart = null;
        target.llProject = null;
        target.layoutRefresh = null;
    }
}
