/*
 * Clickable text span that hands clicks to the listener given at construction and paints its text
 * in the app's blue without an underline.
 */
package com.welvivia.mytoken.base.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class LinkClickSpan extends ClickableSpan {
    private View.OnClickListener onClickListener;

    public LinkClickSpan(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        onClickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super applies the default link color and underline first; the two lines after it
        // override both, so they must come after this call.
        super.updateDrawState(ds);
        ds.setColor(ResourceUtils.getColor(R.color.text_blue));
        ds.setUnderlineText(false);
    }
}
