/*
 * Copies the views of the pop-up's inflated layout into its package-private widget fields and
 * clears them again. bind looks up each id in the source view, casts it to the field's widget type
 * and assigns it, while unbind sets every one of the twenty fields back to null. bind must run
 * before the pop-up reads any of these fields. The ids here must match the layout, because binding
 * stops with an error at the first id that is absent.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets one binder serve TargetPopWindow and any subclass of it, since it only
 * writes fields declared in TargetPopWindow, which are reachable because both classes share a
 * package.
 */
public class TargetPopWindow$$ViewBinder<T extends TargetPopWindow> implements ButterKnife.ViewBinder<T> {
    /**
     * Each statement asks the finder for the view with that id inside source and then casts it.
     * The quoted description names the field in the error ButterKnife raises when the id is
     * missing or the view has another type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSettings = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSettings, "field 'tvSettings'"), R.id.tvSettings, "field 'tvSettings'");
        target.tvMa = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMa, "field 'tvMa'"), R.id.tvMa, "field 'tvMa'");
        target.tvEma = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEma, "field 'tvEma'"), R.id.tvEma, "field 'tvEma'");
        target.tvBoll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBoll, "field 'tvBoll'"), R.id.tvBoll, "field 'tvBoll'");
        target.tvMainHide = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMainHide, "field 'tvMainHide'"), R.id.tvMainHide, "field 'tvMainHide'");
        target.tvVol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVol, "field 'tvVol'"), R.id.tvVol, "field 'tvVol'");
        target.tvVolHide = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVolHide, "field 'tvVolHide'"), R.id.tvVolHide, "field 'tvVolHide'");
        target.tvMacd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMacd, "field 'tvMacd'"), R.id.tvMacd, "field 'tvMacd'");
        target.tvKdj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvKdj, "field 'tvKdj'"), R.id.tvKdj, "field 'tvKdj'");
        target.tvRsi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRsi, "field 'tvRsi'"), R.id.tvRsi, "field 'tvRsi'");
        target.tvTrix = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTrix, "field 'tvTrix'"), R.id.tvTrix, "field 'tvTrix'");
        target.tvSubHide = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubHide, "field 'tvSubHide'"), R.id.tvSubHide, "field 'tvSubHide'");
        target.tvVolTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVolTag, "field 'tvVolTag'"), R.id.tvVolTag, "field 'tvVolTag'");
        // The two radio buttons and their group are cast to their own types, so the layout must
        // declare these ids as RadioButton and RadioGroup views or the cast fails.
        target.rbLight = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbLight, "field 'rbLight'"), R.id.rbLight, "field 'rbLight'");
        target.rbDark = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rbDark, "field 'rbDark'"), R.id.rbDark, "field 'rbDark'");
        target.tvSubTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubTag, "field 'tvSubTag'"), R.id.tvSubTag, "field 'tvSubTag'");
        target.rgMode = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgMode, "field 'rgMode'"), R.id.rgMode, "field 'rgMode'");
        target.tvTargetTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTargetTag, "field 'tvTargetTag'"), R.id.tvTargetTag, "field 'tvTargetTag'");
        target.tvMainTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMainTag, "field 'tvMainTag'"), R.id.tvMainTag, "field 'tvMainTag'");
        target.tvBgTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBgTag, "field 'tvBgTag'"), R.id.tvBgTag, "field 'tvBgTag'");
    }

    /**
     * After unbind the target no longer holds the layout's views, and every one of these fields is
     * null, so the pop-up must not touch them again.
     */
    @Override
    public void unbind(T target) {
        target.tvSettings = null;
        target.tvMa = null;
        target.tvEma = null;
        target.tvBoll = null;
        target.tvMainHide = null;
        target.tvVol = null;
        target.tvVolHide = null;
        target.tvMacd = null;
        target.tvKdj = null;
        target.tvRsi = null;
        target.tvTrix = null;
        target.tvSubHide = null;
        target.tvVolTag = null;
        target.rbLight = null;
        target.rbDark = null;
        target.tvSubTag = null;
        target.rgMode = null;
        target.tvTargetTag = null;
        target.tvMainTag = null;
        target.tvBgTag = null;
    }
}
