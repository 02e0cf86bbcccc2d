/*
 * Stand-in for RichText's OnImageClickListener (com.zzhoujay.richtext), which no registry serves:
 * told which image of the text was tapped, with the sources of all its images.
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
