/*
 * Builds a pop-up for choosing one indicator, or none, for each of three chart areas: the main
 * chart, the volume pane and the sub chart. It also switches between a light and a dark chart
 * theme. The constructor binds the views, sorts them into three lists and draws each group from
 * its stored index. A click stores the new index, redraws that group and reports it through
 * OnTargetAction. Text color doubles as selection state: the chosen item is drawn in
 * colorSelected, and later theme repaints skip any view already in that color.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;

import java.util.ArrayList;

public class TargetPopWindow extends PopupWindow {
    private Context context;

    /**
     * Current choice in each group. After a click, a value equal to the group's list size stands
     * for the hide option.
     */
    private int preMainIndex;
    private int preVolIndex;
    private int preSubIndex;

    private Drawable bgPop;

    /**
     * colorNormal is the text color of unselected items and follows the theme. colorSelected stays
     * fixed and also marks which item is chosen.
     */
    private int colorNormal;
    private int colorSelected;

    private LayoutInflater layoutInflater;

    private OnTargetAction onTargetAction;

    /**
     * List order sets the index passed to the callbacks. For example, in the main list MA is 0,
     * EMA 1 and BOLL 2, and the hide option reports 3.
     */
    private ArrayList<TextView> mainTargetList;
    private ArrayList<TextView> volTargetList;
    private ArrayList<TextView> subTargetList;

    TextView tvSettings;
    TextView tvMa;
    TextView tvEma;
    TextView tvBoll;
    TextView tvMainHide;
    TextView tvVol;
    TextView tvVolHide;
    TextView tvMacd;
    TextView tvKdj;
    TextView tvRsi;
    TextView tvTrix;
    TextView tvSubHide;
    TextView tvVolTag;
    RadioButton rbLight;
    RadioButton rbDark;
    TextView tvSubTag;
    RadioGroup rgMode;
    TextView tvTargetTag;
    TextView tvMainTag;
    TextView tvBgTag;

    public TargetPopWindow(Context context, int preMainIndex, int preVolIndex, int preSubIndex, OnTargetAction onTargetAction) {
        this.context = context;
        this.preMainIndex = preMainIndex;
        this.preVolIndex = preVolIndex;
        this.preSubIndex = preSubIndex;
        this.onTargetAction = onTargetAction;
        layoutInflater = LayoutInflater.from(context);
        // Must run before the setUp calls below, which paint items with colorNormal and
        // colorSelected.
        initData();
        View view = layoutInflater.inflate(R.layout.layout_pop_k_target, null);
        // Fills the widget fields; every field read below is null until this call.
        ButterKnife.bind(this, view);

        mainTargetList = new ArrayList<>();
        volTargetList = new ArrayList<>();
        subTargetList = new ArrayList<>();

        mainTargetList.add(tvMa);
        mainTargetList.add(tvEma);
        mainTargetList.add(tvBoll);

        volTargetList.add(tvVol);

        subTargetList.add(tvMacd);
        subTargetList.add(tvKdj);
        subTargetList.add(tvRsi);
        subTargetList.add(tvTrix);

        // Each setUp call reads its matching pre index, so the stored choices are highlighted
        // before the window is shown.
        setUpMainData();
        setUpVolData();
        setUpSubData();

        tvSettings.setOnClickListener(v -> {
            onTargetAction.onSettingClick();
            dismiss();
        });
        checkColor(view);
        // The initial radio button is checked before the listener is attached, so opening the
        // pop-up does not report a theme change.
        if (SettingHelper.isKlineDark()) {
            rbDark.setChecked(true);
        } else {
            rbLight.setChecked(true);
        }
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            // colorNormal is updated before checkColor so later group redraws use the new theme.
            // checkColor itself reads the theme from SettingHelper, not from checkedId.
            colorNormal = ResourceUtils.getColor(checkedId == R.id.rbDark ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
            onTargetAction.onBgSelected(checkedId == R.id.rbDark);
            checkColor(view);
        });
        init(view);
    }

    /**
     * Applies the text colors and background for the current theme and orientation.
     */
    private void checkColor(View view) {
        bgPop = ResourceUtils.getDrawable(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.bg_k_period_land : R.drawable.bg_k_period_port);
        int colorDark = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.kline_title_dark : R.color.kline_title);
        int colorWhite = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.kline_sub_title_dark : R.color.kline_sub_title);

        // Labels and hide options take the theme color unless they are already in colorSelected.
        // tvTargetTag gets the sub-title color here and is repainted with the title color below,
        // which is the one that remains.
        tvSettings.setTextColor(colorWhite);
        tvMainTag.setTextColor(colorWhite);
        tvVolTag.setTextColor(colorWhite);
        tvTargetTag.setTextColor(colorWhite);
        tvSubTag.setTextColor(colorWhite);
        if (tvSubHide.getCurrentTextColor() != colorSelected)
            tvSubHide.setTextColor(colorWhite);
        if (tvVolHide.getCurrentTextColor() != colorSelected)
            tvVolHide.setTextColor(colorWhite);
        if (tvMainHide.getCurrentTextColor() != colorSelected)
            tvMainHide.setTextColor(colorWhite);
        checkListColor(mainTargetList, colorWhite);
        checkListColor(subTargetList, colorWhite);
        checkListColor(volTargetList, colorWhite);

        rbLight.setTextColor(colorWhite);
        rbDark.setTextColor(colorWhite);

        tvTargetTag.setTextColor(colorDark);
        tvBgTag.setTextColor(colorDark);
        // The dark theme uses a flat color. The light theme uses the drawable picked above for
        // landscape or portrait, set through setBackground from API 16 and through
        // setBackgroundDrawable below that.
        if (SettingHelper.isKlineDark()) {
            view.setBackgroundColor(ResourceUtils.getColor(R.color.kline_bg_dark));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(bgPop);
            } else {
                view.setBackgroundDrawable(bgPop);
            }
        }
    }


    /**
     * Only items not in colorSelected are repainted, so a chosen item stays highlighted across
     * theme changes.
     */
    private void checkListColor(ArrayList<TextView> list, int colorWhite) {
        for (TextView tv : list) {
            if (tv.getCurrentTextColor() != colorSelected)
                tv.setTextColor(colorWhite);
        }
    }

    private void setUpSubData() {
        // Selection is matched by label text: the item whose text equals TargetManager's text for
        // preSubIndex is highlighted and loses its click listener, so clicking it again does
        // nothing. If no label matches, the hide option is highlighted instead. Each other item
        // gets a listener bound to its own list position, and hide reports subTargetList.size(),
        // which is 4.
        String text = TargetManager.getSubText(preSubIndex);
        boolean isHide = true;
        for (int i = 0; i < subTargetList.size(); i++) {
            TextView textView = subTargetList.get(i);
            if (textView.getText().toString().equals(text)) {
                textView.setTextColor(colorSelected);
                textView.setOnClickListener(null);
                isHide = false;
            } else {
                textView.setTextColor(colorNormal);
                int index = i;
                textView.setOnClickListener(v -> onSubClick(index));
            }
        }
        if (isHide) {
            tvSubHide.setTextColor(colorSelected);
            tvSubHide.setOnClickListener(null);
        } else {
            tvSubHide.setTextColor(colorNormal);
            tvSubHide.setOnClickListener(v -> onSubClick(subTargetList.size()));
        }
    }

    private void onSubClick(int index) {
        // The index is stored and the group redrawn before the owner is notified, so the highlight
        // has already moved when the callback runs.
        preSubIndex = index;
        setUpSubData();
        onTargetAction.onSubTarget(index);
    }

    private void setUpVolData() {
        // Same rule as the sub group with a single item: VOL reports 0 and hide reports 1.
        String text = TargetManager.getVOlText(preVolIndex);
        boolean isHide = true;
        for (int i = 0; i < volTargetList.size(); i++) {
            TextView textView = volTargetList.get(i);
            if (textView.getText().toString().equals(text)) {
                textView.setTextColor(colorSelected);
                textView.setOnClickListener(null);
                isHide = false;
            } else {
                textView.setTextColor(colorNormal);
                int index = i;
                textView.setOnClickListener(v -> onVolClick(index));
            }
        }
        if (isHide) {
            tvVolHide.setTextColor(colorSelected);
            tvVolHide.setOnClickListener(null);
        } else {
            tvVolHide.setTextColor(colorNormal);
            tvVolHide.setOnClickListener(v -> onVolClick(volTargetList.size()));
        }
    }

    private void onVolClick(int index) {
        preVolIndex = index;
        setUpVolData();
        onTargetAction.onVolTarget(index);
    }

    private void setUpMainData() {
        // Same rule as the sub group: MA, EMA and BOLL report 0 to 2, and hide reports 3.
        String text = TargetManager.getMainText(preMainIndex);
        boolean isHide = true;
        for (int i = 0; i < mainTargetList.size(); i++) {
            TextView textView = mainTargetList.get(i);
            if (textView.getText().toString().equals(text)) {
                textView.setTextColor(colorSelected);
                textView.setOnClickListener(null);
                isHide = false;
            } else {
                textView.setTextColor(colorNormal);
                int index = i;
                textView.setOnClickListener(v -> onMainClick(index));
            }
        }
        if (isHide) {
            tvMainHide.setTextColor(colorSelected);
            tvMainHide.setOnClickListener(null);
        } else {
            tvMainHide.setTextColor(colorNormal);
            tvMainHide.setOnClickListener(v -> onMainClick(mainTargetList.size()));
        }
    }

    private void onMainClick(int index) {
        preMainIndex = index;
        setUpMainData();
        onTargetAction.onMainTarget(index);
    }


    private void initData() {
        colorNormal = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        colorSelected = ResourceUtils.getColor(R.color.blue);
    }

    private void init(View view) {
        // An empty background together with outside touch lets a tap outside the window close it.
        // Being focusable lets the window take key events such as back.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(view);
        // Width is the shorter screen side, so it is the same in either orientation. For example,
        // a 1080 by 1920 screen gives 1080. Height wraps the content.
        setWidth(Math.min(PhoneUtils.getPhoneWidth(context), PhoneUtils.getPhoneHeight(context)));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Callbacks to the chart owner. Each index follows the list order above, with the list size
     * meaning hide, and onBgSelected receives true when the dark button is checked.
     */
    public interface OnTargetAction {
        void onMainTarget(int index);

        void onVolTarget(int index);

        void onSubTarget(int index);

        void onSettingClick();

        void onBgSelected(boolean isDark);
    }
}
