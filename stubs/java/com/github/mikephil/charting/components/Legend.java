package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (v3.1.0 API). The code turns every legend off, so this stand-in
 * draws none.
 */
public class Legend extends ComponentBase {
}
