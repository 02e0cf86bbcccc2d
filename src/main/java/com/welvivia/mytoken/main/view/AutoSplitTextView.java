package com.welvivia.mytoken.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that can break its text by character instead of by word. TextView wraps at word
 * boundaries, which leaves ragged lines when long Latin words or numbers sit among CJK text; with
 * setUseDefault(false) the text given to setMText is broken wherever the line is full.
 */
public class AutoSplitTextView extends AppCompatTextView {
    /**
     * True leaves the wrapping to TextView.
     */
    private boolean useDefault = true;
    private String mText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
        applyText();
    }

    public void setMText(String text) {
        mText = text;
        applyText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The breaks depend on the width, which is first known here. Posted so the text is not
        // changed in the middle of a layout pass.
        if (w != oldw) {
            post(this::applyText);
        }
    }

    private void applyText() {
        if (mText == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (useDefault || width <= 0) {
            setText(mText);
        } else {
            setText(splitText(mText, width));
        }
    }

    /**
     * Keeps the text's own line breaks and adds one wherever the next character would pass the
     * width. A character wider than the whole line still gets a line of its own.
     */
    private String splitText(String rawText, float width) {
        Paint paint = getPaint();
        String[] rawLines = rawText.replaceAll("\r", "").split("\n", -1);
        StringBuilder builder = new StringBuilder();
        for (int l = 0; l < rawLines.length; l++) {
            String line = rawLines[l];
            if (paint.measureText(line) <= width) {
                builder.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i += Character.charCount(line.codePointAt(i))) {
                    String c = line.substring(i, i + Character.charCount(line.codePointAt(i)));
                    float charWidth = paint.measureText(c);
                    if (lineWidth > 0 && lineWidth + charWidth > width) {
                        builder.append('\n');
                        lineWidth = 0;
                    }
                    builder.append(c);
                    lineWidth += charWidth;
                }
            }
            if (l < rawLines.length - 1) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }
}
