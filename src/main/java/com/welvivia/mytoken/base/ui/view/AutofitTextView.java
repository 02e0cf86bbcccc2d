package com.welvivia.mytoken.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view whose text size fits its width, as AutoResizeTextView does; used for the cells that
 * list pages build in code.
 */
public class AutofitTextView extends AutoResizeTextView {

    public AutofitTextView(Context context) {
        super(context);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
