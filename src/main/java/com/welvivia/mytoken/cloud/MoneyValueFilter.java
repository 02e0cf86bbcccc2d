/*
 * Restricts typed text to an unsigned decimal amount. It first applies the DigitsKeyListener
 * check, then turns a leading dot into "0.", blocks extra digits after a lone "0", and limits the
 * digits after the dot to the count set through setDigits (2 by default).
 */
package com.welvivia.mytoken.cloud;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    private int digits = 2;

    public MoneyValueFilter() {
        // false means no sign is allowed and true means a decimal point is allowed.
        super(false, true);
    }

    public MoneyValueFilter setDigits(int digit) {
        digits = digit;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent returns null to accept the input unchanged, or a replacement that becomes the
        // source for the checks below.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;
        if (len == 0) {
            return source;
        }

        // Typing "." at the start of the field gives "0." instead.
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // With the field holding "0", typing "5" is rejected so "05" cannot form, while "." is
        // still allowed.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int savedDotPosition = -1;
        int destLen = dest.length();
        // Only text before the insertion point is searched, so this finds a dot left of the
        // cursor.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                savedDotPosition = i;
                break;
            }
        }

        // The decimal part exceed boundary
        if (savedDotPosition != -1) {
            // dot has existed
            if (len + (destLen - (savedDotPosition + 1)) <= digits) {
                return new SpannableStringBuilder(source, start, end);
            } else {
                return "";
            }
        } else {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '.') {
                    // will input dot
                    if ((end - (i + 1)) + (destLen - dend) > digits) {
                        return "";
                    } else {
                        break;
                    }
                }
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
