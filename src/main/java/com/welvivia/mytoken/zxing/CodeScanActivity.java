/*
 * Scans QR codes with the android.hardware.Camera API. onResume opens the camera and a decode
 * HandlerThread, and the preview starts once both the camera and the surface exist, whichever of
 * the two comes first. Frames are taken one at a time through a one-shot callback. onPreviewFrame
 * sends each frame to the decode thread and posts the outcome back to the UI thread, which either
 * finishes with the text or asks for the next frame. onPause releases the camera and quits the
 * thread, so scanning runs only while the activity is in front.
 */
package com.welvivia.mytoken.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.Fragment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

/**
 * QR scanner: shows the back camera and reads the centre of each preview frame until a code is
 * found, then returns RESULT_OK with the text in the EXTRA_RESULT extra. The caller asks for the
 * camera permission first.
 */
public class CodeScanActivity extends BaseToolbarActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Key under which the caller finds the decoded text in the result intent.
     */
    public static final String EXTRA_RESULT = "xrCodeResult";

    private SurfaceHolder surfaceHolder;
    /**
     * Needed because the surface may be created before or after onResume has opened the camera;
     * both paths call startPreview.
     */
    private boolean hasSurface;
    private Camera camera;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used only on the decode thread, one frame at a time, and reset after each use.
     */
    private final QRCodeReader reader = new QRCodeReader();

    /**
     * Both overloads start the scanner for a result, so the requestCode comes back to the caller's
     * onActivityResult together with EXTRA_RESULT.
     */
    public static void selectWallet(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CodeScanActivity.class), requestCode);
    }

    public static void selectWallet(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CodeScanActivity.class), requestCode);
    }

    @Override
    public void onCreate() {
        // The screen is a bare SurfaceView, and this activity is its holder callback.
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread is made on each resume because onPause quits the previous one.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        try {
            // Throws a RuntimeException when the camera is busy or access is refused; in that case
            // the activity finishes with RESULT_CANCELED.
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
            setResult(RESULT_CANCELED);
            finish();
        }
        // When the surface survived the pause, surfaceCreated will not fire again, so the preview
        // is started here instead.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release so that no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (decodeThread != null) {
            // quit drops decode tasks that have not run yet. A decode that is already running
            // still posts its outcome, and since camera is null by then no new frame is requested.
            decodeThread.quit();
            decodeThread = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; stopping the camera is left to onPause.
        hasSurface = false;
    }

    private void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.setDisplayOrientation(displayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where the camera lists it; other cameras keep their
            // default focus mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            // Delivers just the next frame, so at most one frame is being decoded at any time;
            // each failed decode asks for one more.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Any failure here leaves no preview and no frame request, so no scanning happens
            // until the next resume.
            e.printStackTrace();
        }
    }

    /**
     * Turns the preview upright for the screen's rotation and the back camera's mounting.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // With the back camera mounted at 90: rotation 0 gives 90, rotation 90 gives 0, and
        // rotation 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Decodes the frame off the main thread; no code found asks for the next frame.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera frameCamera) {
        // Frames that arrive after onPause has cleared these fields are dropped.
        if (decodeHandler == null || camera == null) {
            return;
        }
        // The size is read here on the main thread, while the camera is still open, and captured
        // for the decode task.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decodeHandler.post(() -> {
            final String text = decode(data, size.width, size.height);
            runOnUiThread(() -> {
                if (text != null) {
                    Intent result = new Intent();
                    result.putExtra(EXTRA_RESULT, text);
                    setResult(RESULT_OK, result);
                    finish();
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(CodeScanActivity.this);
                }
            });
        });
    }

    /**
     * Reads the centred square of the frame whose side is three quarters of the shorter side.
     */
    private String decode(byte[] data, int width, int height) {
        // For a 1280x720 frame: side = 720 * 3 / 4 = 540, left = (1280 - 540) / 2 = 370, top =
        // (720 - 540) / 2 = 90.
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        try {
            // Only the luminance bytes at the start of the frame are read; false means the image
            // is not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, side, side, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after both success and failure, so no state from one frame carries over to the
            // next.
            reader.reset();
        }
    }

    /**
     * Nothing is left to release here; the camera and the decode thread are freed in onPause.
     */
    @Override
    public void destroy() {
    }
}
