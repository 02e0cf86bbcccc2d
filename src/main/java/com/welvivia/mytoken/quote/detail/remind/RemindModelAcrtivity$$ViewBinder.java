/*
 * Connects RemindModelAcrtivity's three Switch fields to the layout views with matching ids, and
 * sets them back to null on unbind.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RemindModelAcrtivity$$ViewBinder<T extends RemindModelAcrtivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T acrtivity, Object o) {
        View view;
        // findRequiredView fails with the quoted field description if the id is not in the source,
        // and castView converts the view to Switch.
        view = finder.findRequiredView(o, R.id.switch_vibrate, "field 'switchVibrate'");
        acrtivity.switchVibrate = finder.castView(view, R.id.switch_vibrate, "field 'switchVibrate'");
        view = finder.findRequiredView(o, R.id.switch_ring, "field 'switchRing'");
        acrtivity.switchRing = finder.castView(view, R.id.switch_ring, "field 'switchRing'");
        view = finder.findRequiredView(o, R.id.switch_repeate_ring, "field 'switchRepeateRing'");
        acrtivity.switchRepeateRing = finder.castView(view, R.id.switch_repeate_ring, "field 'switchRepeateRing'");
    }

    @Override
    public void unbind(T acrtivity) {
        // Clearing the fields drops the activity's references to its switches.
        acrtivity.switchVibrate = null;
        acrtivity.switchRing = null;
        acrtivity.switchRepeateRing = null;
    }
}
