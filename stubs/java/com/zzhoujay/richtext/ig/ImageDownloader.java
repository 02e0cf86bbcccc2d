/*
 * Stand-in for RichText's ImageDownloader (com.zzhoujay.richtext), which no registry serves:
 * fetches the bytes of an image of the text (the app's MyImageDowloader).
 */
package com.zzhoujay.richtext.ig;

import com.zzhoujay.richtext.callback.BitmapStream;

import java.io.IOException;

public interface ImageDownloader {
    BitmapStream download(String source) throws IOException;
}
