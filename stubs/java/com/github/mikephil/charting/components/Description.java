package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (v3.1.0 API). The code sets no description text, so there
 * is none to draw.
 */
public class Description extends ComponentBase {
}
