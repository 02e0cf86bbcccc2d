/*
 * Bottom sheet that lays out CapitalFilter options as a grid of three per row and highlights the
 * one whose keyword matches the previous choice. Callers set the list, previous filter and
 * callback before showing it. onCreateDialog inflates the sheet and reads dimensions,
 * onActivityCreated builds the rows, and tapping an option reports it through OnAction and closes
 * the sheet. Dismissing clears all three caller-supplied references.
 */
package com.welvivia.mytoken.wiki;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.search.CapitalFilter;

import java.util.ArrayList;

public class WikiCapitalFilterFragment extends BottomSheetDialogFragment {
    /**
     * Number of options per row.
     */
    private static final int COLUME_COUNT = 3;
    private ArrayList<CapitalFilter> filterList;
    private CapitalFilter preFilter;
    private OnAction onAction;
    private LinearLayout layoutContent;
    private LinearLayout.LayoutParams itemParams;
    /**
     * Computed lazily once in createViews and reused on later builds.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private Drawable greyDrawable;
    private Drawable blueDrawable;
    private TextView tvClose;

    public void setFilterList(ArrayList<CapitalFilter> filterList) {
        this.filterList = filterList;
    }

    public void setPreFilter(CapitalFilter preFilter) {
        this.preFilter = preFilter;
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_wiki_capital_filter, null);
        dialog.setContentView(view);
        layoutContent = view.findViewById(R.id.layoutContent);
        tvClose = view.findViewById(R.id.tvClose);
        itemHeight = ResourceUtils.getDimen(R.dimen.all_group_item_height);
        itemMargin = ResourceUtils.getDimen(R.dimen.all_group_item_margin);
        tvClose.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                dismiss();
            }
        });
        // Dropping the references on dismiss means setFilterList, setPreFilter and setOnAction
        // must be called again before the sheet is shown again.
        dialog.setOnDismissListener(di -> {
            onAction = null;
            filterList = null;
            preFilter = null;
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a list there is nothing to build, so the drawables and rows are skipped.
        if (filterList == null || filterList == null) return;
        greyDrawable = ResourceUtils.getDrawable(R.drawable.corner_background_all_group);
        blueDrawable = ResourceUtils.getDrawable(R.drawable.bg_filter_select);
        createViews();
    }


    private void createViews() {
        layoutContent.removeAllViews();
        if (itemWidth == 0) {
            // Uses the shorter screen side so items keep the same size in landscape. It subtracts
            // fab_margin on both edges and two itemMargin gaps between three columns, then divides
            // by three; e.g. 1080 px, fab_margin 48, itemMargin 24 gives (1080 − 96 − 48) / 3 =
            // 312 px.
            itemWidth = (Math.min(PhoneUtils.getPhoneWidth(getContext()), PhoneUtils.getPhoneHeight(getContext()))
                    - ResourceUtils.getDimen(R.dimen.fab_margin) * 2 - itemMargin * 2) / COLUME_COUNT;
        }
        LinearLayout layout = null;
        for (int i = 0; i < filterList.size(); i++) {
            // Each item needs its own params because its left margin depends on its column.
            itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // Items 0, 3, 6 and so on open a new horizontal row. Rows after the first get
            // itemMargin on top. The first item in a row has no left margin and the other two get
            // itemMargin, giving exactly the two gaps counted in itemWidth.
            if (i % COLUME_COUNT == 0) {
                layout = new LinearLayout(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                if (i == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, itemMargin, 0, 0);
                }
                layoutContent.addView(layout, layoutParams);
                itemParams.setMargins(0, 0, 0, 0);
            } else {
                itemParams.setMargins(itemMargin, 0, 0, 0);
            }
            CapitalFilter filter = filterList.get(i);
            View view = getLayoutInflater().inflate(R.layout.item_view_all_group, null);
            TextView tvName = view.findViewById(R.id.tvName);
            // TextUtils.equals also treats two null keywords as equal, so the highlighted option
            // follows that rule too.
            if (TextUtils.equals(filter.keyword, preFilter.keyword)) {
                view.setBackgroundDrawable(blueDrawable);
                tvName.setTextColor(ResourceUtils.getColor(R.color.text_blue));
            }
            tvName.setText(filter.getShowText());
            // The callback runs before dismiss, and dismiss then fires the listener that nulls
            // onAction.
            tvName.setOnClickListener(v -> {
                onAction.onFilterClick(filter);
                dismiss();
            });
            // layout is already set here because index 0 always opens the first row.
            layout.addView(view, itemParams);
        }
    }

    public interface OnAction {
        void onFilterClick(CapitalFilter filter);
    }
}
