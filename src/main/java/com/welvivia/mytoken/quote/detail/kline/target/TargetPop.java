/*
 * Builds a fixed-size dropdown listing the main overlays MA and BOLL, the sub-indicators MACD, KDJ
 * and RSI, and a settings entry. The constructor marks the current choices in blue, then wires
 * every row to dismiss the popup first and report the pick through OnTargetClick. Because it is
 * focusable and outside-touchable with a background set, a tap elsewhere closes it.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 指标popupWindow
 */

public class TargetPop extends PopupWindow {
    private Context context;
    private String target;
    /**
     * Filled by the ButterKnife binder in the same package, so these fields must stay non-private
     * and keep matching the layout ids.
     */
    static class ViewHolder {
        TextView tvSetting;
        TextView tvMa;
        TextView tvBoll;
        TextView tvMacd;
        TextView tvKdj;
        TextView tvRsi;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Names in the same order as the positions 0, 1 and 2 that the MACD, KDJ and RSI rows report.
     */
    public static final String[] itmes = {"MACD", "KDJ", "RSI"};

    private OnTargetClick onTargetClick;

    /**
     * isShow picks which overlay is marked: true marks BOLL, false marks MA. target is compared
     * against the row texts to mark the current sub-indicator and must not be null.
     */
    public TargetPop(Context context, boolean isShow, final String target, final OnTargetClick onTargetClick) {
        this.target = target;
        this.context = context;
        this.onTargetClick = onTargetClick;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_target, null);
        final ViewHolder viewHolder = new ViewHolder(contentView);
        viewHolder.tvSetting.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                TargetPop.this.dismiss();
                if (onTargetClick != null) {
                    onTargetClick.onSettingClick();
                }
            }
        });
        if (isShow) {
            viewHolder.tvBoll.setTextColor(ResourceUtils.getColor(R.color.blue));
        } else {
            viewHolder.tvMa.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
        viewHolder.tvBoll.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                TargetPop.this.dismiss();
                if (onTargetClick != null) {
                    onTargetClick.isShowBoll(true);
                }
            }
        });
        viewHolder.tvMa.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                TargetPop.this.dismiss();
                if (onTargetClick != null) {
                    onTargetClick.isShowBoll(false);
                }
            }
        });
        // Matching is by exact displayed text, so a target that names none of the rows marks
        // nothing.
        if (target.equals(viewHolder.tvMacd.getText().toString())) {
            viewHolder.tvMacd.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
        if (target.equals(viewHolder.tvRsi.getText().toString())) {
            viewHolder.tvRsi.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
        if (target.equals(viewHolder.tvKdj.getText().toString())) {
            viewHolder.tvKdj.setTextColor(ResourceUtils.getColor(R.color.blue));
        }
        // Sub-indicator rows report a fixed position plus their displayed text, and in every row
        // dismiss runs before the callback.
        viewHolder.tvMacd.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                dismiss();
                if (onTargetClick != null) {
                    onTargetClick.onTargetClick(0, viewHolder.tvMacd.getText().toString());
                }
            }
        });
        viewHolder.tvKdj.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                dismiss();
                if (onTargetClick != null) {
                    onTargetClick.onTargetClick(1, viewHolder.tvKdj.getText().toString());
                }
            }
        });
        viewHolder.tvRsi.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                dismiss();
                if (onTargetClick != null) {
                    onTargetClick.onTargetClick(2, viewHolder.tvRsi.getText().toString());
                }
            }
        });

        // A background drawable is set so that outside touches reach the window and close it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setContentView(contentView);
        // Width and height come from fixed dimension resources rather than from the content's
        // measured size.
        this.setWidth(ResourceUtils.getDimen(R.dimen.target_width));
        this.setHeight(ResourceUtils.getDimen(R.dimen.target_height));
    }

    /**
     * Callback for the picks: onTargetClick for sub-indicators, onSettingClick for the settings
     * row, and isShowBoll with true for BOLL and false for MA.
     */
    public interface OnTargetClick {
        void onTargetClick(int position, String indicate);

        void onSettingClick();

        void isShowBoll(boolean isShow);
    }
}
