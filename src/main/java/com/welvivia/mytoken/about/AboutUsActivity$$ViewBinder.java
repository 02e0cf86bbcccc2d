/*
 * Copies ten views from the about screen's layout into AboutUsActivity's package-visible fields,
 * and clears them again on unbind. bind uses required lookups, so each id must be present in the
 * layout it is given. The quoted field name passed with each lookup labels that view in any lookup
 * or cast error. Nothing else here reads the fields; the activity uses them after
 * ButterKnife.bind.
 */
package com.welvivia.mytoken.about;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AboutUsActivity$$ViewBinder<T extends com.welvivia.mytoken.about.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line looks up a view by id in source, then casts it to the field's declared type.
        target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        target.btnUpdate = finder.castView((View) finder.findRequiredView(source, R.id.btn_update, "field 'btnUpdate'"), R.id.btn_update, "field 'btnUpdate'");
        target.tv1 = finder.castView((View) finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.tv2 = finder.castView((View) finder.findRequiredView(source, R.id.tv2, "field 'tv2'"), R.id.tv2, "field 'tv2'");
        // The field rl is filled from the id fl, not from an id named rl.
        target.rl = finder.castView((View) finder.findRequiredView(source, R.id.fl, "field 'rl'"), R.id.fl, "field 'rl'");
        target.tvAgreement = finder.castView((View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'"), R.id.tv_agreement, "field 'tvAgreement'");
        target.llContractUs = finder.castView((View) finder.findRequiredView(source, R.id.ll_contract_us, "field 'llContractUs'"), R.id.ll_contract_us, "field 'llContractUs'");
        target.imgQrcode = finder.castView((View) finder.findRequiredView(source, R.id.img_qrcode, "field 'imgQrcode'"), R.id.img_qrcode, "field 'imgQrcode'");
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.tvShare = finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the target holds no view references afterward.
        target.tvVersion = null;
        target.btnUpdate = null;
        target.tv1 = null;
        target.tv2 = null;
        target.rl = null;
        target.tvAgreement = null;
        target.llContractUs = null;
        target.imgQrcode = null;
        target.tvCount = null;
        target.tvShare = null;
    }
}
