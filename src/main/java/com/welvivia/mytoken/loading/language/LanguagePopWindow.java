/*
 * A two-column language picker shown as a popup that dims the host activity while it is open. The
 * constructor inflates the popup layout, colours its title and content areas for night or day
 * mode, and fills the content area through createView. Each language row is built from
 * Language.getSupportLanguage(). Tapping any language other than the current one dismisses the
 * popup and then passes that language to the OnLanguageClick callback. showAtLocation dims the
 * activity window, and the dismiss listener restores it, so the two always pair up.
 */
package com.welvivia.mytoken.loading.language;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.Language;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class LanguagePopWindow extends PopupWindow {
    /**
     * Gap in pixels used for the left margin of each cell, for the row spacing (half of it), and
     * for the cell width calculation.
     */
    private int space = ResourceUtils.getDimen(R.dimen.fab_margin);
    private OnLanguageClick onLanguageClick;
    private Context context;
    private boolean isNightMode;
    private ArrayList<Language> languageList;

    public LanguagePopWindow(Context context, Language language, int width, OnLanguageClick onLanguageClick) {
        this.context = context;
        this.onLanguageClick = onLanguageClick;
        // Night mode is read once here, so the colours stay fixed for the life of this popup.
        isNightMode = SettingHelper.isNightMode();

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_languge, null);
        FrameLayout layoutTitle = contentView.findViewById(R.id.layoutTitle);
        layoutTitle.setBackgroundColor(ResourceUtils.getColor(isNightMode ? R.color.bg_black_dark : R.color.white));
        LinearLayout layoutContent = contentView.findViewById(R.id.layoutContent);
        layoutContent.setBackgroundColor(ResourceUtils.getColor(isNightMode ? R.color.setting_layout_bg_dark : R.color.setting_layout_bg));
        // The list must be assigned before createView, because createView iterates over it.
        this.languageList = Language.getSupportLanguage();
        createView(layoutContent, language, width);
        // Gives the popup a background so that, together with setOutsideTouchable and
        // setFocusable, a touch outside the popup or the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);

        setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        setAnimationStyle(R.style.PopupBottomAnimation);
        // 设置SelectPicPopupWindow弹出窗体的宽
        setWidth(width);
        // 设置SelectPicPopupWindow弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Every dismissal, whether from an item click or an outside touch, restores the activity
        // window to full opacity.
        setOnDismissListener(() -> setBackgroundAlpha(false));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The window is dimmed only after super has shown the popup, so the dimmed state and the
        // visible popup happen together.
        setBackgroundAlpha(true);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(boolean isLight) {
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException. An alpha of 0.5 dims the window and 1 restores it.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = isLight ? 0.5f : 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private void createView(LinearLayout layoutContent, Language info, int width) {
        layoutContent.removeAllViews();
        // Two cells share a row with three gaps: left, middle and right. For example, a width of
        // 1000 and a space of 40 give cells of (1000 - 120) / 2 = 440 pixels.
        int itemWidth = (width - space * 3) / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsItem.setMargins(space, 0, 0, 0);
        LinearLayout child = null;
        for (int i = 0; i < languageList.size(); i++) {
            Language language = languageList.get(i);
            // Even indices open a new horizontal row, so items 0 and 1 share row one, items 2 and
            // 3 share row two, and so on. An odd count leaves the last row with a single cell.
            if (i % 2 == 0) {
                child = new LinearLayout(context);
                child.setOrientation(LinearLayout.HORIZONTAL);
                layoutContent.addView(child, params);
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_languge, child, false);
            ImageView imgCountry = itemView.findViewById(R.id.imgCountry);
            imgCountry.setImageResource(language.iconCountryResId);
            TextView tvCountry = itemView.findViewById(R.id.tvCountry);
            tvCountry.setText(language.name);
            // Items are matched by locale. The current language gets the highlighted background
            // and no click listener, so re-selecting it does nothing. If info.locale is null, no
            // item is highlighted and every item is clickable.
            if (info.locale != null && info.locale.equals(language.locale)) {
                itemView.setBackgroundResource(R.drawable.bg_language_blue);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_language_wight);
                itemView.setOnClickListener(v -> {
                    // The popup is dismissed before the callback runs, so the window alpha is
                    // already reset when the caller reacts to the choice.
                    dismiss();
                    onLanguageClick.onLanguageClick(language);
                });
            }
            // Only the first item has no top margin. Every later item, including the second item
            // on the first row, gets a top margin of space / 2.
            if (i == 0) {
                paramsItem.setMargins(space, 0, 0, 0);
            } else {
                paramsItem.setMargins(space, space / 2, 0, 0);
            }
            // The shared paramsItem is mutated on every pass, so each cell receives its own copy
            // built from it.
            child.addView(itemView, new LinearLayout.LayoutParams(paramsItem));
        }
    }

    public interface OnLanguageClick {
        void onLanguageClick(Language info);
    }
}
