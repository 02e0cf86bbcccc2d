/*
 * Connects the activity's view fields to the views of its inflated layout and later releases them.
 * bind looks up each view by its resource id in the given source, casts it to the field's type and
 * stores it on the target. unbind sets every one of those fields back to null. bind has to run
 * after the layout exists, because each lookup is required.
 */
package com.welvivia.mytoken.index;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type bound T extends NewIndexDetailsActivity, so the same binder also serves subclasses,
 * which inherit these fields.
 */
public class NewIndexDetailsActivity$$ViewBinder<T extends NewIndexDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line follows one pattern. findRequiredView fails with an error built from the quoted
     * field description when the id is absent from source. castView fails the same way when the
     * view does not have the field's type. A layout change that drops or retypes a view therefore
     * shows up at bind time, not later as a null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvLink = finder.castView(finder.findRequiredView(source, R.id.tv_link, "field 'tvLink'"), R.id.tv_link, "field 'tvLink'");
        target.tvHotContent = finder.castView(finder.findRequiredView(source, R.id.tv_hot_content, "field 'tvHotContent'"), R.id.tv_hot_content, "field 'tvHotContent'");
        target.tvIncreaseContent = finder.castView(finder.findRequiredView(source, R.id.tv_increase_content, "field 'tvIncreaseContent'"), R.id.tv_increase_content, "field 'tvIncreaseContent'");
        target.llHot = finder.castView(finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'"), R.id.ll_hot, "field 'llHot'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.tvLayoutValue = finder.castView(finder.findRequiredView(source, R.id.tv_layout_value, "field 'tvLayoutValue'"), R.id.tv_layout_value, "field 'tvLayoutValue'");
        target.tvLayoutIntro = finder.castView(finder.findRequiredView(source, R.id.tv_layout_intro, "field 'tvLayoutIntro'"), R.id.tv_layout_intro, "field 'tvLayoutIntro'");
        target.tvLayoutTag = finder.castView(finder.findRequiredView(source, R.id.tv_layout_tag, "field 'tvLayoutTag'"), R.id.tv_layout_tag, "field 'tvLayoutTag'");
        target.llRoot1 = finder.castView(finder.findRequiredView(source, R.id.ll_root_1, "field 'llRoot1'"), R.id.ll_root_1, "field 'llRoot1'");
        target.tvLayoutValue1 = finder.castView(finder.findRequiredView(source, R.id.tv_layout_value_1, "field 'tvLayoutValue1'"), R.id.tv_layout_value_1, "field 'tvLayoutValue1'");
        target.tvLayoutIntro1 = finder.castView(finder.findRequiredView(source, R.id.tv_layout_intro_1, "field 'tvLayoutIntro1'"), R.id.tv_layout_intro_1, "field 'tvLayoutIntro1'");
        target.tvLayoutValue2 = finder.castView(finder.findRequiredView(source, R.id.tv_layout_value_2, "field 'tvLayoutValue2'"), R.id.tv_layout_value_2, "field 'tvLayoutValue2'");
        target.tvLayoutIntro2 = finder.castView(finder.findRequiredView(source, R.id.tv_layout_intro_2, "field 'tvLayoutIntro2'"), R.id.tv_layout_intro_2, "field 'tvLayoutIntro2'");
        target.llRoot2 = finder.castView(finder.findRequiredView(source, R.id.ll_root_2, "field 'llRoot2'"), R.id.ll_root_2, "field 'llRoot2'");
        target.tvHot = finder.castView(finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'"), R.id.tv_hot, "field 'tvHot'");
        target.rlHot = finder.castView(finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'"), R.id.rl_hot, "field 'rlHot'");
        target.tvHotTitle = finder.castView(finder.findRequiredView(source, R.id.tv_hot_title, "field 'tvHotTitle'"), R.id.tv_hot_title, "field 'tvHotTitle'");
        target.tvIncreaseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_increase_title, "field 'tvIncreaseTitle'"), R.id.tv_increase_title, "field 'tvIncreaseTitle'");
        // The activity field mTvTitle gets tv_title from this layout. The activity's onCreate
        // separately reads a tv_title from its toolbar view into a local of the same name, and the
        // two are different views.
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.tvSubTitle = finder.castView(finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'"), R.id.tv_sub_title, "field 'tvSubTitle'");
        target.tvLightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_light_title, "field 'tvLightTitle'"), R.id.tv_light_title, "field 'tvLightTitle'");
        target.rgContainer = finder.castView(finder.findRequiredView(source, R.id.rg_container, "field 'rgContainer'"), R.id.rg_container, "field 'rgContainer'");
        target.llProject = finder.castView(finder.findRequiredView(source, R.id.ll_project, "field 'llProject'"), R.id.ll_project, "field 'llProject'");
        // indexChart and rvLegend are used by the chart observers and by setLegendAdapter, so they
        // must be bound before any chart data arrives.
        target.indexChart = finder.castView(finder.findRequiredView(source, R.id.index_chart, "field 'indexChart'"), R.id.index_chart, "field 'indexChart'");
        target.rvLegend = finder.castView(finder.findRequiredView(source, R.id.rv_legend, "field 'rvLegend'"), R.id.rv_legend, "field 'rvLegend'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity no longer holds the
     * views. Code that touches these fields afterwards sees null, a state that the activity's null
     * checks on layoutRefresh and indexChart cover.
     */
    @Override
    public void unbind(T target) {
        target.tvLink = null;
        target.tvHotContent = null;
        target.tvIncreaseContent = null;
        target.llHot = null;
        target.layoutRefresh = null;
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
        target.tvHotTitle = null;
        target.tvIncreaseTitle = null;
        target.mTvTitle = null;
        target.tvSubTitle = null;
        target.tvLightTitle = null;
        target.rgContainer = null;
        target.llProject = null;
        target.indexChart = null;
        target.rvLegend = null;
    }
}
