/*
 * Picasso transformation that shrinks a bitmap toward a 100 KB JPEG budget. It measures the
 * source's JPEG size at quality 100 and scales both sides by the square root of budget over size,
 * never above 1. It recycles the source whenever a new bitmap is returned.
 */
package com.welvivia.mytoken.base.tools.html.imageload;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CompressTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        return WeChatBitmapToByteArray(source);
    }

    private Bitmap WeChatBitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        float size = 100 * 1024;
        // Encoded size tracks area, hence the square root: a 400 KB encoding gives
        // sqrt(102400/409600) = 0.5, halving width and height, while anything under 100 KB keeps t
        // = 1.
        float t = Math.min(1f, (float) Math.sqrt(size / baos.toByteArray().length));
        Matrix matrix = new Matrix();
        matrix.setScale(t, t);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        baos.reset();
        result.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        if (bitmap != result) {
            bitmap.recycle();
        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String key() {
        return "CompressTransformation";
    }
}
