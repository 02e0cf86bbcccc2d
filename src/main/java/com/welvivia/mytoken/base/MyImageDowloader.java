/*
 * Adapts the rich-text library's image download hook to the app's ImageUtils loader. The source is
 * loaded into a Bitmap straight away, and the inner stream class turns it into PNG bytes only when
 * the library asks for an input stream.
 */
package com.welvivia.mytoken.base;

import android.graphics.Bitmap;

import com.welvivia.mytoken.base.tools.ImageUtils;
import com.zzhoujay.richtext.callback.BitmapStream;
import com.zzhoujay.richtext.ig.ImageDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyImageDowloader implements ImageDownloader {
    @Override
    public BitmapStream download(String source) throws IOException {
        Bitmap image = ImageUtils.getInstance().loadImage(source);
        return new MyBitmaoStream(image);
    }

    private class MyBitmaoStream implements BitmapStream {
        private Bitmap bitmap;

        public MyBitmaoStream(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 does not change the output. The whole
            // encoded image is buffered in memory before a stream over it is returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
            byte[] array = baos.toByteArray();
            return new ByteArrayInputStream(array);
        }

        @Override
        public void close() throws IOException {
        }
    }
}
