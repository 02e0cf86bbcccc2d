/*
 * Connects eleven views of ApplyAuthorActivity's layout to its fields and releases them again.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it. unbind sets the same eleven fields back to null. The quoted field names only
 * describe the field in the error raised when a required view is missing.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Typed on T extends ApplyAuthorActivity so a subclass of the activity can reuse the same
 * bindings; the fields it writes are package-private, which is why it shares the activity's
 * package.
 */
public class ApplyAuthorActivity$$ViewBinder<T extends ApplyAuthorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails on a missing id instead of returning null, so a layout without
        // any of these ids stops the screen at bind time rather than later in a click handler.
        target.tvOrganization1 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_organization_1, "field 'tvOrganization1'"), R.id.tv_organization_1, "field 'tvOrganization1'");
        target.tvOrganization2 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_organization_2, "field 'tvOrganization2'"), R.id.tv_organization_2, "field 'tvOrganization2'");
        target.llOrganization = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_organization, "field 'llOrganization'"), R.id.ll_organization, "field 'llOrganization'");
        target.ivOrganization = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_organization, "field 'ivOrganization'"), R.id.iv_organization, "field 'ivOrganization'");
        target.tvPersonal1 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_1, "field 'tvPersonal1'"), R.id.tv_personal_1, "field 'tvPersonal1'");
        target.tvPersonal2 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal_2, "field 'tvPersonal2'"), R.id.tv_personal_2, "field 'tvPersonal2'");
        target.llPersonal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal'"), R.id.ll_personal, "field 'llPersonal'");
        target.ivPersonal = (AppCompatImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal'"), R.id.iv_personal, "field 'ivPersonal'");
        target.tvConfirm = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
        target.rlOrganizationRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_organization_root, "field 'rlOrganizationRoot'"), R.id.rl_organization_root, "field 'rlOrganizationRoot'");
        target.rlPersonalRoot = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_personal_root, "field 'rlPersonalRoot'"), R.id.rl_personal_root, "field 'rlPersonalRoot'");
    }

    /**
     * Clearing every field drops the activity's references to its views, and each field added to
     * bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvOrganization1 = null;
        target.tvOrganization2 = null;
        target.llOrganization = null;
        target.ivOrganization = null;
        target.tvPersonal1 = null;
        target.tvPersonal2 = null;
        target.llPersonal = null;
        target.ivPersonal = null;
        target.tvConfirm = null;
        target.rlOrganizationRoot = null;
        target.rlPersonalRoot = null;
    }
}
