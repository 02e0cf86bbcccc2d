/*
 * Asks for confirmation to stop a follow and whether to keep its open positions. Two rows work as
 * a radio choice backed by isReservePositions, and OK passes that choice to the caller's listener
 * through the clicked view's tag.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welvivia.mytoken.R;

public class CopyTradeFinishConfirmDialog extends Dialog {
    private final View.OnClickListener onConfirmClickListener;
    /**
     * This defaults to false, so if the user presses OK without touching either row, the tag
     * carries false.
     */
    private boolean isReservePositions = false;

    public CopyTradeFinishConfirmDialog(Context context, View.OnClickListener onConfirmClickListener) {
        super(context);
        this.onConfirmClickListener = onConfirmClickListener;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_copy_trade_finish_confirm);

        ImageView iv_reserve_positions = (ImageView) findViewById(R.id.iv_reserve_positions);
        ImageView iv_not_reserve_positions = (ImageView) findViewById(R.id.iv_not_reserve_positions);

        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Each row sets the flag and swaps the two check icons, so only one row ever shows as
        // checked after a tap.
        findViewById(R.id.rl_reserve_positions).setOnClickListener(v -> {
            isReservePositions = true;
            iv_reserve_positions.setImageResource(R.drawable.ic_checked);
            iv_not_reserve_positions.setImageResource(R.drawable.ic_uncheck);
        });
        findViewById(R.id.rl_not_reserve_positions).setOnClickListener(v -> {
            isReservePositions = false;
            iv_not_reserve_positions.setImageResource(R.drawable.ic_checked);
            iv_reserve_positions.setImageResource(R.drawable.ic_uncheck);
        });
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The choice travels as a Boolean tag on the OK view. The listener must read
            // v.getTag() during onClick, since the dialog dismisses right after.
            v.setTag(isReservePositions);
            onConfirmClickListener.onClick(v);
            dismiss();
        });
    }
}
