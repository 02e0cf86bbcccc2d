/*
 * ButterKnife binder for CloudPaySucActivity. bind finds the two required text views by id and
 * assigns them to the activity's package-visible fields, and unbind clears them again.
 */
package com.welvivia.mytoken.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CloudPaySucActivity$$ViewBinder<T extends CloudPaySucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A required view that is missing is reported using the quoted field description.
        target.tvToWatch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_watch, "field 'tvToWatch'"), R.id.tv_to_watch, "field 'tvToWatch'");
        target.tvToPower = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_power, "field 'tvToPower'"), R.id.tv_to_power, "field 'tvToPower'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views.
        target.tvToWatch = null;
        target.tvToPower = null;
    }
}
