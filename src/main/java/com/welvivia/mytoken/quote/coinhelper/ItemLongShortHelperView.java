/*
 * A FrameLayout that inflates one of two layouts and binds its children. It colors the up and down
 * labels from the user's red-up or green-up setting. setData then shows two counts, their labels
 * and a title, and passes the two values to a ContrastView. Every constructor runs init first,
 * which creates the views that setData and setTitleColor write to.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.futures.ContrastView;

public class ItemLongShortHelperView extends FrameLayout {
    AppCompatTextView tvUpNum;
    AppCompatTextView tvTitle;
    AppCompatTextView tvDownNum;
    AppCompatTextView tvUpType;
    ContrastView contrastView;
    AppCompatTextView tvDownType;

    /**
     * type 1 inflates view_helper_long_short, and any other value inflates item_helper_long_short.
     * The two XML constructors always use type 1.
     */
    public ItemLongShortHelperView(Context context, int type) {
        super(context);
        init(type);
    }

    public ItemLongShortHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(1);
    }

    public ItemLongShortHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(1);
    }

    private void init(int type) {
        if (type == 1) {
            inflate(getContext(), R.layout.view_helper_long_short, this);
        } else {
            inflate(getContext(), R.layout.item_helper_long_short, this);
        }
        // Binding comes after inflating, so the fields point at the children just added. The color
        // calls below need them non-null.
        ButterKnife.bind(this, this);

        // Up/down colors follow the user's red-up or green-up preference
        int upColor = R.color.text_red2;
        int downColor = R.color.text_green2;
        // The defaults are red for up and green for down. A user without red-up gets the two
        // swapped.
        if (!User.isRedUp()) {
            upColor = R.color.text_green2;
            downColor = R.color.text_red2;
        }
        tvUpType.setTextColor(ResourceUtils.getColor(upColor));
        tvUpNum.setTextColor(ResourceUtils.getColor(upColor));
        tvDownType.setTextColor(ResourceUtils.getColor(downColor));
        tvDownNum.setTextColor(ResourceUtils.getColor(downColor));

    }


    public void setData(String upNum, String downNum, String title, String upType,
                        String downType, float upValue, float downValue) {
        tvUpNum.setText(upNum);
        tvUpType.setText(upType);
        tvDownNum.setText(downNum);
        tvDownType.setText(downType);
        tvTitle.setText(title);
        // The text arguments are shown as given, so any formatting is the caller's job. Only the
        // two floats reach the ContrastView.
        contrastView.setContrastValue(upValue, downValue);
    }

    public void setTitleColor(int type) {
        // Only a type other than 1 gets the theme's gray title color, and type 1 leaves the title
        // color unchanged. This type is independent of the one passed to the constructor.
        if (type != 1) {
            if (SettingHelper.isNightMode()) {
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.text_gray1_dark));
            } else {
                tvTitle.setTextColor(ResourceUtils.getColor(R.color.text_gray1_light));
            }
        }
    }
}
