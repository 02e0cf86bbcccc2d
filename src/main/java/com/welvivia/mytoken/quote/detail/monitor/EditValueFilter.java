package com.welvivia.mytoken.quote.detail.monitor;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * function: 限制edittext输入合法数字
 */

public class EditValueFilter extends DigitsKeyListener {

    /**
     * Maximum number of digits allowed after the decimal point.
     */
    private int digits = 4;

    public EditValueFilter() {
        // No sign, decimal point allowed: the parent filter passes only digits and a point.
        super(false, true);
    }

    public EditValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        // A point typed at the very start becomes "0.", so the value never begins with ".".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // When the field holds just "0", anything but a point typed after it is rejected. This prevents "05",
        // while "0." is still allowed.
        if (!source.toString().equals(".")) {
            if (dest.toString().equals("0") && dstart > 0) {
                return "";
            }
        }

        int dlen = dest.length();

        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has been inserted after the .
                // check if the amount of digits is right
                return (dlen - (i + 1) + len > digits) ?
                        "" :
                        new SpannableStringBuilder(source, start, end);
            }
        }

        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > digits) {
                    return "";
                } else {
                    break;
                }
            }
        }

        // if the source doesn't contain a decimal point, do nothing
        return new SpannableStringBuilder(source, start, end);
    }
}
