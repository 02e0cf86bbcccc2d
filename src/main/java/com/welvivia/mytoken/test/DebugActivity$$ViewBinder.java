/*
 * Copies each view that DebugActivity marks for binding out of the inflated layout into the
 * activity's fields, and clears those fields again on unbind. Both methods cover the same fourteen
 * fields, so a field added to one needs a matching line in the other.
 */
package com.welvivia.mytoken.test;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DebugActivity$$ViewBinder<T extends DebugActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, so a layout missing one of these ids makes bind
     * fail rather than leave the field null, and the quoted text names the field in that error.
     * castView then casts the found view to the field's type, so a view of another type also fails
     * here. Several field names differ from their ids (rbProducthttps is read from
     * rbPreReleasehttps, rbProductlb from rbPreReleaselb, rbProductlbs from rbPreReleaselbs), so
     * go by the id when editing the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvApi = finder.castView((View) finder.findRequiredView(source, R.id.tv_api, "field 'tvApi'"), R.id.tv_api, "field 'tvApi'");
        target.tvTest = finder.castView((View) finder.findRequiredView(source, R.id.tv_test, "field 'tvTest'"), R.id.tv_test, "field 'tvTest'");
        target.rbBeta = finder.castView((View) finder.findRequiredView(source, R.id.rbBeta, "field 'rbBeta'"), R.id.rbBeta, "field 'rbBeta'");
        target.rbProduct = finder.castView((View) finder.findRequiredView(source, R.id.rbProduct, "field 'rbProduct'"), R.id.rbProduct, "field 'rbProduct'");
        target.rbPreRelease = finder.castView((View) finder.findRequiredView(source, R.id.rbPreRelease, "field 'rbPreRelease'"), R.id.rbPreRelease, "field 'rbPreRelease'");
        target.rbProducthttps = finder.castView((View) finder.findRequiredView(source, R.id.rbPreReleasehttps, "field 'rbProducthttps'"), R.id.rbPreReleasehttps, "field 'rbProducthttps'");
        target.rbProductlb = finder.castView((View) finder.findRequiredView(source, R.id.rbPreReleaselb, "field 'rbProductlb'"), R.id.rbPreReleaselb, "field 'rbProductlb'");
        target.rbProductlbs = finder.castView((View) finder.findRequiredView(source, R.id.rbPreReleaselbs, "field 'rbProductlbs'"), R.id.rbPreReleaselbs, "field 'rbProductlbs'");
        target.betaj = finder.castView((View) finder.findRequiredView(source, R.id.betaj, "field 'betaj'"), R.id.betaj, "field 'betaj'");
        target.rgApi = finder.castView((View) finder.findRequiredView(source, R.id.rgApi, "field 'rgApi'"), R.id.rgApi, "field 'rgApi'");
        target.btnSchema = finder.castView((View) finder.findRequiredView(source, R.id.btnSchema, "field 'btnSchema'"), R.id.btnSchema, "field 'btnSchema'");
        target.baidu = finder.castView((View) finder.findRequiredView(source, R.id.baidu, "field 'baidu'"), R.id.baidu, "field 'baidu'");
        target.feixiaohao = finder.castView((View) finder.findRequiredView(source, R.id.feixiaohao, "field 'feixiaohao'"), R.id.feixiaohao, "field 'feixiaohao'");
        target.mytoken = finder.castView((View) finder.findRequiredView(source, R.id.mytoken, "field 'mytoken'"), R.id.mytoken, "field 'mytoken'");
    }

    /**
     * Sets each of the fourteen bound fields back to null so the activity keeps no references to
     * views after its layout is gone; the views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.tvApi = null;
        target.tvTest = null;
        target.rbBeta = null;
        target.rbProduct = null;
        target.rbPreRelease = null;
        target.rbProducthttps = null;
        target.rbProductlb = null;
        target.rbProductlbs = null;
        target.betaj = null;
        target.rgApi = null;
        target.btnSchema = null;
        target.baidu = null;
        target.feixiaohao = null;
        target.mytoken = null;
    }
}
