/*
 * Binds the certification screen's four step checkboxes, the labels for steps 2 to 4 and the
 * content pager to views found by id. Each required lookup fails with the quoted field description
 * if the id is missing. castView then converts the view to the field's type. unbind nulls all
 * eight fields so the activity releases the views.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;

public class OrganizationAuthorActivity$$ViewBinder<T extends OrganizationAuthorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_step_1, "field 'cbStep1'");
        target.cbStep1 = finder.castView(view, R.id.cb_step_1, "field 'cbStep1'");
        view = finder.findRequiredView(source, R.id.cb_step_2, "field 'cbStep2'");
        target.cbStep2 = finder.castView(view, R.id.cb_step_2, "field 'cbStep2'");
        view = finder.findRequiredView(source, R.id.tv_step_2, "field 'tvStep2'");
        target.tvStep2 = finder.castView(view, R.id.tv_step_2, "field 'tvStep2'");
        view = finder.findRequiredView(source, R.id.cb_step_3, "field 'cbStep3'");
        target.cbStep3 = finder.castView(view, R.id.cb_step_3, "field 'cbStep3'");
        view = finder.findRequiredView(source, R.id.tv_step_3, "field 'tvStep3'");
        target.tvStep3 = finder.castView(view, R.id.tv_step_3, "field 'tvStep3'");
        view = finder.findRequiredView(source, R.id.cb_step_4, "field 'cbStep4'");
        target.cbStep4 = finder.castView(view, R.id.cb_step_4, "field 'cbStep4'");
        view = finder.findRequiredView(source, R.id.tv_step_4, "field 'tvStep4'");
        target.tvStep4 = finder.castView(view, R.id.tv_step_4, "field 'tvStep4'");
        // The pager is cast to NoScrollViewPager, the type the activity declares for nvpContent.
        view = finder.findRequiredView(source, R.id.nvp_content, "field 'nvpContent'");
        target.nvpContent = finder.castView(view, R.id.nvp_content, "field 'nvpContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields assigned in bind; the two methods must be changed together.
        target.cbStep1 = null;
        target.cbStep2 = null;
        target.tvStep2 = null;
        target.cbStep3 = null;
        target.tvStep3 = null;
        target.cbStep4 = null;
        target.tvStep4 = null;
        target.nvpContent = null;
    }
}
