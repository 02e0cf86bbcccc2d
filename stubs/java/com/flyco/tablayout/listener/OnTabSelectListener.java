/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), which no registry
 * serves: told when the user taps a tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the selected one was tapped and is now selected. */
    void onTabSelect(int position);

    /** The tab that was already selected was tapped again. */
    void onTabReselect(int position);
}
