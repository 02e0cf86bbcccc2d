/*
 * Stand-in for RichText's ImageLoadNotify (com.zzhoujay.richtext), which no registry serves: the
 * type an ImageGetter is handed to report loaded images. The app's getter ignores it.
 */
package com.zzhoujay.richtext.callback;

public interface ImageLoadNotify {
}
