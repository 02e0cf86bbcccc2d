package com.welvivia.mytoken.zxing.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures: black modules on white.
 */
public class Qrutils {
    /**
     * The logo covers a fifth of the code's width, which the high error correction of
     * generateBitmap can still read through.
     */
    private static final int LOGO_RATIO = 5;

    /**
     * Code for share posters: high error correction so a logo may be laid on it, and a thin quiet
     * zone. Returns null when the content cannot be encoded.
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        return encode(content, width, height, ErrorCorrectionLevel.H, 1);
    }

    /**
     * Code for addresses and keys meant to be scanned off the screen: no quiet zone, so it fills
     * its view, and medium error correction, which keeps long content coarse enough to scan.
     */
    public static Bitmap generateBitmap3(String content, int width, int height) {
        return encode(content, width, height, ErrorCorrectionLevel.M, 0);
    }

    private static Bitmap encode(String content, int width, int height, ErrorCorrectionLevel level, int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The app icon.
     */
    public static Bitmap getLogo() {
        return BitmapFactory.decodeResource(AppApplication.getInstance().getResources(), R.mipmap.ic_launcher);
    }

    /**
     * A copy of src with the logo centred on a white rounded pad. A missing code or logo gives src
     * back as it is.
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) {
            return src;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        int logoSide = width / LOGO_RATIO;
        int pad = logoSide / 10;
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int left = (width - logoSide) / 2;
        int top = (height - logoSide) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left - pad, top - pad, left + logoSide + pad, top + logoSide + pad), pad, pad, paint);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSide, top + logoSide), paint);
        return result;
    }
}
