/*
 * A two-option color toggle: a highlight image slides between a green option and a red option, and
 * the choice is stored through User.setRedUp. The slide targets greenX and redX can only be
 * measured after layout, so processViewInit must be called. It waits for a laid-out width, puts
 * the highlight on green, and moves it to red when the language_pre string is "ko". Before that,
 * currentX, greenX and redX are all 0, so clicks do nothing.
 */
package com.welvivia.mytoken.loading.color;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;

public class ColorSelectView extends LinearLayout {
    private ImageView imagBg;
    private FrameLayout layoutGreen;
    private FrameLayout layoutRed;
    /**
     * These are translationX values for imagBg that center it over each option.
     */
    private int currentX;
    private int greenX;
    private int redX;

    public ColorSelectView(Context context) {
        super(context);
        init();
    }

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_setting_color_select, this);
        imagBg = findViewById(R.id.imgBg);
        layoutGreen = findViewById(R.id.layoutGreen);
        layoutRed = findViewById(R.id.layoutRed);
        layoutRed.setOnClickListener(v -> moveToRed());
        layoutGreen.setOnClickListener(v -> moveToGreen());

    }

    private void moveToGreen() {
        if (currentX == greenX) {
            return;
        }
        // Starting from redX is correct because the guard above means the highlight is currently
        // on red.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imagBg, "translationX", redX, greenX);
        animator.setDuration(200);
        animator.start();
        currentX = greenX;
        User.setRedUp(false);
    }

    private void moveToRed() {
        if (currentX == redX) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(imagBg, "translationX", greenX, redX);
        animator.setDuration(200);
        animator.start();
        currentX = redX;
        User.setRedUp(true);
    }

    public void processViewInit() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first layout pass can report zero width, so it waits for a real width. The
                // listener is then removed, so later size changes do not recompute the positions.
                if (getWidth() > 0) {
                    initView();
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (ResourceUtils.getResString(R.string.language_pre).equals("ko")) {
                        moveToRed();
                    }
                }
            }
        });
    }

    private void initView() {
        doMath();
        // The first placement is set directly, without animation, to avoid a visible slide.
        imagBg.setTranslationX(greenX);
        currentX = greenX;
    }

    private void doMath() {
        Rect rGreen = new Rect();
        layoutGreen.getHitRect(rGreen);
        Rect rRed = new Rect();
        layoutRed.getHitRect(rRed);
        // For example, a green hit rect from 0 to 200 has centerX 100. With imagBg 120 wide,
        // greenX = 100 − 60 = 40.
        greenX = rGreen.centerX() - imagBg.getWidth() / 2;
        redX = rRed.centerX() - imagBg.getWidth() / 2;
    }

    /**
     * Only the drawable changes. The highlight's position and the saved choice stay as they are.
     */
    public void checkDayNight(boolean isNight) {
        int resId = isNight ? R.drawable.bg_color_selected_dark : R.drawable.bg_color_selected;
        imagBg.setImageResource(resId);
    }
}
