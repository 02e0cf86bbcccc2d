/*
 * Stand-in for NewbieGuide's HighLight (com.app.hubert.guide), which no registry serves: a view
 * that the guide layer leaves uncovered, as a rectangle or a circle.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    public enum Shape {
        RECTANGLE, CIRCLE
    }

    final View view;
    final Shape shape;

    HighLight(View view, Shape shape) {
        this.view = view;
        this.shape = shape;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }
}
