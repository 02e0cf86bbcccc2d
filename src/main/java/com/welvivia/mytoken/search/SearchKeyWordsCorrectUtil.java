package com.welvivia.mytoken.search;

/**
 * Tidies a search keyword before it is sent: full-width letters, digits and signs typed with an
 * IME become their half-width forms, runs of blanks become one space, and the ends are trimmed.
 * A null keyword becomes "".
 */
public class SearchKeyWordsCorrectUtil {

    public static String correct(String keyWords) {
        if (keyWords == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(keyWords.length());
        boolean lastIsSpace = false;
        for (int i = 0; i < keyWords.length(); i++) {
            char c = keyWords.charAt(i);
            if (c == '\u3000') {
                c = ' ';
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                // The full-width block mirrors ASCII 0x21..0x7E at an offset of 0xFEE0.
                c = (char) (c - 0xFEE0);
            }
            if (Character.isWhitespace(c)) {
                if (!lastIsSpace) {
                    builder.append(' ');
                }
                lastIsSpace = true;
            } else {
                builder.append(c);
                lastIsSpace = false;
            }
        }
        return builder.toString().trim();
    }
}
