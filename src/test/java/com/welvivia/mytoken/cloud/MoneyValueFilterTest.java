/*
 * Tests the amount filter of the cloud-mining order by feeding it one typed piece at the end of an
 * existing field and reading what the filter keeps.
 */
package com.welvivia.mytoken.cloud;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The amount field of the cloud-mining order: decimal places and the leading zero. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyValueFilterTest {

    /**
     * Calls the InputFilter as the field would for text typed at its end; a null answer means the
     * typed text is kept as is, so the typed text is returned, and an empty answer means it is
     * refused.
     */
    private static String type(MoneyValueFilter filter, String field, String typed) {
        SpannableStringBuilder dest = new SpannableStringBuilder(field);
        CharSequence out = filter.filter(typed, 0, typed.length(), dest, field.length(), field.length());
        return out == null ? typed : out.toString();
    }

    @Test
    public void decimalPlacesStopAtTheLimit() {
        MoneyValueFilter filter = new MoneyValueFilter();
        // Under the default limit a second decimal is taken and a third is refused; setDigits(1)
        // lowers the limit and returns the filter, so "3.5" takes no more digits.
        assertEquals("5", type(filter, "3.1", "5"));
        assertEquals("", type(filter, "3.15", "7"));
        assertEquals("", type(filter.setDigits(1), "3.5", "1"));
    }

    @Test
    public void leadingDotAndZeroAreNormalised() {
        MoneyValueFilter filter = new MoneyValueFilter();
        // A dot typed into an empty field becomes "0.", a digit after a lone "0" is refused, and a
        // dot after "0" is kept.
        assertEquals("0.", type(filter, "", "."));
        assertEquals("", type(filter, "0", "4"));
        assertEquals(".", type(filter, "0", "."));
    }
}
