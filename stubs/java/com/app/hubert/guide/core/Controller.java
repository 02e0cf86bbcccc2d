/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide), which no registry serves: shows
 * the guide's pages one after the other over the activity, each a dimmed layer with its
 * highlighted views left clear and its layout on top. A tap goes to the next page; after the
 * last the layer is removed. The listener hears onShowed and onRemoved.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayout layout;
    private int page;

    Controller(Builder builder) {
        this.builder = builder;
    }

    /** Shows the first page, unless this label was shown showCounts times already. */
    public void show() {
        if (builder.pages.isEmpty() || layout != null) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        layout = new GuideLayout(builder.activity);
        layout.setOnClickListener(v -> next());
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page = 0;
        showPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage() {
        layout.removeAllViews();
        layout.setPage(builder.pages.get(page));
        int layoutRes = builder.pages.get(page).getLayoutRes();
        if (layoutRes != 0) {
            LayoutInflater.from(builder.activity).inflate(layoutRes, layout, true);
        }
    }

    private void next() {
        if (page + 1 < builder.pages.size()) {
            page++;
            showPage();
        } else {
            remove();
        }
    }

    public void remove() {
        if (layout == null) {
            return;
        }
        ((ViewGroup) layout.getParent()).removeView(layout);
        layout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
