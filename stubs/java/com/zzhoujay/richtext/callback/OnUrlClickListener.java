/*
 * Stand-in for RichText's OnUrlClickListener (com.zzhoujay.richtext), which no registry serves:
 * told which link of the text was tapped. Returning false lets the link open as usual.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
