package com.welvivia.mytoken.search.results.news;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a styled text piece by piece: each style call applies to the piece appended last.
 */
public class SpannableStringUtil {

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * Start of the last appended piece; it ends at the current length.
         */
        private int lastStart;

        public Builder append(CharSequence text) {
            lastStart = builder.length();
            if (text != null) {
                builder.append(text);
            }
            return this;
        }

        public Builder setForegroundColor(@ColorInt int color) {
            if (lastStart < builder.length()) {
                builder.setSpan(new ForegroundColorSpan(color), lastStart, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableStringBuilder create() {
            return builder;
        }
    }
}
