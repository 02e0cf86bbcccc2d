package com.welvivia.mytoken.testing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Looks through a screen's views: pages of a pager share ids, so every view of an id is seen. */
public final class Views {
    private Views() {
    }

    /** The most items any list (RecyclerView or AdapterView) of this id on the screen shows. */
    public static int itemCount(Activity activity, int id) {
        int most = 0;
        for (View view : all(activity.getWindow().getDecorView())) {
            if (view.getId() != id) continue;
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                most = Math.max(most, ((RecyclerView) view).getAdapter().getItemCount());
            } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
                most = Math.max(most, ((AdapterView<?>) view).getAdapter().getCount());
            }
        }
        return most;
    }

    /** Every text shown on the screen, joined by new lines. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View view : all(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isShown()) {
                out.append(((TextView) view).getText()).append('\n');
            }
        }
        return out.toString();
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(all(group.getChildAt(i)));
            }
        }
        return out;
    }
}
