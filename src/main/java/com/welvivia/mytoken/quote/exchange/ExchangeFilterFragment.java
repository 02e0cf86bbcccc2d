/*
 * Shows a bottom sheet of filter options in titled groups, three per row, and reports the tapped
 * option through OnFilterSelected before closing. Callers pass the previously selected filter and
 * the groups through setArguments(filter, list), which stores them in the argument bundle.
 * onCreateDialog inflates the sheet, and init reads the bundle back so createViews can add one
 * group view per ExchangeFilterGroup. The option whose type and value match the previous filter is
 * drawn with the selected background.
 */
package com.welvivia.mytoken.quote.exchange;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ExchangeFilterGroup;
import com.welvivia.mytoken.model.ExchangeFilterItem;

import java.util.ArrayList;

public class ExchangeFilterFragment extends BottomSheetDialogFragment {
    private OnFilterSelected onFilterSelected;
    private LinearLayout layoutFilter;

    private ArrayList<ExchangeFilterGroup> groupList;

    /**
     * Item width in pixels, computed on the first group and reused for the rest.
     */
    private int itemWith;
    private int itemMargin;
    private int itemHeight;

    private ExchangeFilterItem preFilter;

    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams lineLayoutParams;
    private final static int COLUME_COUNT = 3;

    private static final String TAG_PRE = "preFilter";
    private static final String TAG_DATA_SOURCE = "dataSource";

    /**
     * Must be called before the dialog is created, because init reads the bundle during
     * onCreateDialog. A null filter leaves the key out, so no item is highlighted.
     */
    public void setArguments(ExchangeFilterItem filter,
                             ArrayList<ExchangeFilterGroup> itemsList) {
        Bundle bundle = new Bundle();
        if (filter != null) {
            bundle.putParcelable(TAG_PRE, filter);
        }
        bundle.putParcelableArrayList(TAG_DATA_SOURCE, itemsList);
        setArguments(bundle);
    }

    public void setOnFilterSelected(OnFilterSelected onFilterSelected) {
        this.onFilterSelected = onFilterSelected;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_exchange_filter, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tvClose).setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                dismiss();
            }
        });
        layoutFilter = view.findViewById(R.id.layoutFilter);
        init();
        return dialog;
    }

    private void init() {
        Bundle bundle = getArguments();
        // With no arguments, no groups are built and the sheet shows only its static layout.
        if (bundle == null) {
            return;
        }
        preFilter = bundle.getParcelable(TAG_PRE);
        groupList = bundle.getParcelableArrayList(TAG_DATA_SOURCE);
        itemHeight = ResourceUtils.getDimen(R.dimen.all_group_item_height);
        itemMargin = ResourceUtils.getDimen(R.dimen.all_group_item_margin);
        createViews();
    }

    private void createViews() {
        if (layoutFilter == null || groupList == null || groupList.size() == 0) {
            return;
        }
        for (ExchangeFilterGroup group : groupList) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_exchange_filter_group, null);
            TextView tvName = view.findViewById(R.id.tvName);
            tvName.setText(group.title);
            LinearLayout layoutContent = view.findViewById(R.id.layoutContent);
            processGroupView(layoutContent, group);
            layoutFilter.addView(view);
        }
    }

    private void processGroupView(LinearLayout layoutContent, ExchangeFilterGroup group) {
        layoutContent.removeAllViews();
        ArrayList<ExchangeFilterItem> itemsList = group.itemsList;
        if (itemWith == 0) {
            // Uses the shorter screen side, so the width is the same in either orientation. The
            // side margins are subtracted, then the two gaps between three columns. For example, a
            // width of 1080 with fab_margin 48 and itemMargin 24 gives (1080 - 96 - 48) / 3 = 312,
            // with integer division truncating any remainder.
            int usableWidth = Math.min(PhoneUtils.getPhoneWidth(getContext()), PhoneUtils.getPhoneHeight(getContext()))
                    - ResourceUtils.getDimen(R.dimen.fab_margin) * 2;
            itemWith = (usableWidth - itemMargin * 2) / COLUME_COUNT;
        }
        LinearLayout layoutLine = null;
        for (int i = 0; i < itemsList.size(); i++) {
            itemParams = new LinearLayout.LayoutParams(itemWith, itemHeight);
            // Items at indexes 0, 3, 6 and so on start a new horizontal row. Rows after the first
            // get a top gap. The first item in a row has no left margin, and the others get
            // itemMargin.
            if (i % COLUME_COUNT == 0) {
                layoutLine = new LinearLayout(getContext());
                lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutLine.setOrientation(LinearLayout.HORIZONTAL);
                if (i == 0) {
                    lineLayoutParams.setMargins(0, 0, 0, 0);
                } else {
                    lineLayoutParams.setMargins(0, itemMargin, 0, 0);
                }
                layoutContent.addView(layoutLine, lineLayoutParams);
                itemParams.setMargins(0, 0, 0, 0);
            } else {
                itemParams.setMargins(itemMargin, 0, 0, 0);
            }

            final ExchangeFilterItem item = itemsList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_view_all_group, null);
            final TextView tvName = view.findViewById(R.id.tvName);
            tvName.setText(item.name);

            tvName.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    if (onFilterSelected != null) {
                        onFilterSelected.onFilterSelected(item);
                    }
                    // Clearing the listener after the first selection means a further tap before
                    // the sheet closes reports nothing.
                    dismiss();
                    onFilterSelected = null;
                }
            });

            // TextUtils.equals treats two nulls as equal, so an item and a filter that both lack a
            // type and value also match.
            if (preFilter != null && TextUtils.equals(item.type, preFilter.type)
                    && TextUtils.equals(item.value, preFilter.value)) {
                view.setBackgroundResource(R.drawable.corner_background_all_group_selected);
            }
            // layoutLine is always set by this point, because index 0 creates the first row.
            layoutLine.addView(view, itemParams);
        }
    }


    public interface OnFilterSelected {
        void onFilterSelected(ExchangeFilterItem item);
    }

}
