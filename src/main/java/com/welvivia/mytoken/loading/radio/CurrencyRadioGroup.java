/*
 * A horizontally scrolling row of currency choices that behaves like a radio group. It shows about
 * four items per screen width and animates the selection indicator between them. setData stores
 * the list and builds the items once the view has a real width. Four parallel lists, for names,
 * symbols, backgrounds and indicator images, are indexed by item position and are rebuilt together
 * in setUpViews. The initial selection comes from ConfigData.getConfigCurrency(). Both the initial
 * selection and every later click save the chosen currency through SettingHelper, and currentIndex
 * tracks which position is selected. checkDayNight recolours the unselected names when the theme
 * changes.
 */
package com.welvivia.mytoken.loading.radio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.LegalCurrency;

import java.util.ArrayList;

public class CurrencyRadioGroup extends HorizontalScrollView {
    /**
     * Number of items that fit in the visible width. Any further items scroll horizontally.
     */
    private static final int COLUME_COUNT = 4;
    public LinearLayout childLayout;
    private LayoutInflater layoutInflater;
    private ArrayList<TextView> nameTvList, symbolTvList;
    private ArrayList<View> bgImgList, srcImgList;
    private LinearLayout.LayoutParams itemParams;
    private ArrayList<LegalCurrency> currencyList;
    private int colorNormal, colorNormalSymbol, colorNameSelected, colorSymbleSelected;
    /**
     * Position of the selected item in currencyList. It is used by click handling and by
     * checkDayNight.
     */
    private int currentIndex;

    public CurrencyRadioGroup(Context context) {
        super(context);
        init();
    }

    public CurrencyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // The inner row takes the fixed radio-group height. Items later fill that height with
        // MATCH_PARENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.radio_group_height));
        childLayout = new LinearLayout(getContext());
        int padding = getResources().getDimensionPixelOffset(R.dimen.margin_default_half);
        childLayout.setPadding(0, padding, 0, padding);
        childLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(childLayout, params);

        nameTvList = new ArrayList<>();
        bgImgList = new ArrayList<>();
        symbolTvList = new ArrayList<>();
        srcImgList = new ArrayList<>();
        layoutInflater = LayoutInflater.from(this.getContext());
        colorNormal = getResources().getColor(R.color.black_light);
        colorNormalSymbol = getResources().getColor(R.color.black_light);
        colorNameSelected = getResources().getColor(R.color.blue);
        colorSymbleSelected = getResources().getColor(R.color.white);
    }

    public void setData(ArrayList<LegalCurrency> currencyList) {
        // A null or empty list is ignored, which leaves any earlier list and views in place.
        if (currencyList == null || currencyList.size() == 0) {
            return;
        }
        this.currencyList = currencyList;
        // Item widths are derived from getWidth(). Before the first layout the width is 0, so
        // building is delayed until a layout pass reports a positive width. The listener then
        // removes itself, so the items are built only once.
        if (getWidth() == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getWidth() > 0) {
                        setUpViews();
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        } else {
            setUpViews();
        }
    }

    private void setUpViews() {
        // Integer division sets each item's width. For example, a width of 1080 gives 270-pixel
        // items, and a width of 1083 also gives 270, with 3 pixels left over.
        int width = this.getWidth() / COLUME_COUNT;
        itemParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        // The four lists and the child views are cleared together, so list positions keep matching
        // currencyList positions when setData is called again.
        nameTvList.clear();
        bgImgList.clear();
        symbolTvList.clear();
        srcImgList.clear();
        childLayout.removeAllViews();
        LegalCurrency config = ConfigData.getConfigCurrency();
        // This stays at 0 when no configured currency exists or none matches by id, so the first
        // item is selected by default. If several items match, the last match wins.
        int configIndex = 0;
        for (int i = 0; i < currencyList.size(); i++) {
            View itemView = layoutInflater.inflate(R.layout.item_setting_radio1, null);
            LegalCurrency currency = currencyList.get(i);
            TextView name = itemView.findViewById(R.id.tvName);
            TextView symbol = itemView.findViewById(R.id.tvSymbol);
            View bgImg = itemView.findViewById(R.id.imgBg);
            View srcImg = itemView.findViewById(R.id.imgSrc);
            name.setText(currency.currency);
            symbol.setText(currency.symbol);

            nameTvList.add(name);
            bgImgList.add(bgImg);
            srcImgList.add(srcImg);
            symbolTvList.add(symbol);

            // The index is copied into a local so each click listener captures its own position.
            int index = i;
            itemView.setOnClickListener(v -> setClickSelected(index));
            if (config != null && TextUtils.equals(config.id, currency.id)) {
                configIndex = i;
            }
            childLayout.addView(itemView, itemParams);
        }
        setInitSelect(configIndex);
    }

    private void setClickSelected(int index) {
        // Clicking the item that is already selected does nothing: no animation runs and nothing
        // is saved.
        if (index == currentIndex) {
            return;
        }
        ObjectAnimator oldAnimator = processAnimation(currentIndex, false);
        ObjectAnimator newAnimator = processAnimation(index, true);
        oldAnimator.start();
        newAnimator.start();
        // The selection is saved as soon as the click happens. The text colours only change when
        // the 200 ms animations end.
        SettingHelper.saveCurrency(currencyList.get(index));
        currentIndex = index;
    }

    /**
     * Builds a 200 ms scale animation on the indicator at a position. It grows from 0 to 1 for the
     * new selection and shrinks from 1 to 0 for the old one. When the animation ends, the item's
     * name and symbol are recoloured to the selected or normal colours.
     */
    private ObjectAnimator processAnimation(final int position, final boolean isNew) {
        ObjectAnimator animator;
        if (isNew) {
            animator = ObjectAnimator.ofPropertyValuesHolder(srcImgList.get(position), PropertyValuesHolder.ofFloat("scaleX",
                    0.0f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f));
        } else {
            animator = ObjectAnimator.ofPropertyValuesHolder(srcImgList.get(position), PropertyValuesHolder.ofFloat("scaleX",
                    1f, 0.0f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0.0f));
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The colours are read when the animation ends, so a checkDayNight call during the
                // animation still affects the deselected name colour.
                nameTvList.get(position).setTextColor(isNew ? colorNameSelected : colorNormal);
                symbolTvList.get(position).setTextColor(isNew ? colorSymbleSelected : colorNormalSymbol);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(200);
        animator.start();
        return animator;
    }

    /**
     * Marks the index as selected without animating. It sets the indicator's scale to full and
     * applies the selected colours. Only this item is touched here.
     */
    private void setInitSelect(int index) {
        currentIndex = index;
        srcImgList.get(index).setScaleY(1f);
        srcImgList.get(index).setScaleX(1f);
        nameTvList.get(index).setTextColor(colorNameSelected);
        symbolTvList.get(index).setTextColor(colorSymbleSelected);
        // Building the views also saves the selected currency, so a setData call rewrites the
        // saved currency even when the user has not clicked anything.
        SettingHelper.saveCurrency(currencyList.get(index));
    }

    public void checkDayNight(boolean isDay) {
        // Only the unselected name colour changes with the theme. Symbol colours and the selected
        // colour stay as they were. The new colour also applies to later deselect animations,
        // because onAnimationEnd reads this field.
        colorNormal = ResourceUtils.getColor(isDay ? R.color.white : R.color.black_light);
        if (nameTvList == null || nameTvList.size() == 0) {
            return;
        }
        for (int i = 0; i < nameTvList.size(); i++) {
            TextView tv = nameTvList.get(i);
            if (currentIndex == i) {
                tv.setTextColor(colorNameSelected);
            } else {
                tv.setTextColor(colorNormal);
            }
        }
    }
}
