/*
 * Drop-down menu popup for the coin detail page with two entries, note and share. Each entry
 * forwards to the OnDetailMenuAction given at construction and then closes the popup.
 */
package com.welvivia.mytoken.quote.detail;

import android.content.Context;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;

/**
 * 详情页菜单
 */

public class CoinDetailMenuPop extends TipDropPop {

    private OnDetailMenuAction onDetailMenuAction;

    public CoinDetailMenuPop(Context context, OnDetailMenuAction onDetailMenuAction) {
        super(context);
        this.onDetailMenuAction = onDetailMenuAction;
    }

    @Override
    public View generateRealView() {
        View view = layoutInflater.inflate(R.layout.layout_detail_menu_drop, null);
        view.findViewById(R.id.tvNote).setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                // The action runs before dismiss, and the listener is used without a null check,
                // so it must be non-null when the entry is tapped.
                onDetailMenuAction.onNoteClick();
                dismiss();
            }
        });
        view.findViewById(R.id.tvShare).setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                onDetailMenuAction.onShareClick();
                dismiss();
            }
        });
        return view;
    }

    /**
     * Implemented by the host screen to react to the two menu entries.
     */
    public interface OnDetailMenuAction {
        void onNoteClick();

        void onShareClick();
    }
}
