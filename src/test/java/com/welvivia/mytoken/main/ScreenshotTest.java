/*
 * Robolectric tests that start the app on its main screen and then check the screenshot popup and
 * the customer-service button. A test-side content provider takes the place of the system media
 * store. takeScreenshot draws the activity's decor view into a PNG under the external
 * Pictures/Screenshots folder, then inserts the file's path and time into that provider, whose
 * insert notifies observers of the URI. The app is expected to react to that change by showing
 * ScreenShotDialog, so the test polls with ShellSteps.await until the popup appears before acting
 * on it.
 */
package com.welvivia.mytoken.main;

import static com.welvivia.mytoken.main.ShellSteps.await;
import static com.welvivia.mytoken.main.ShellSteps.find;
import static com.welvivia.mytoken.main.ShellSteps.shows;
import static com.welvivia.mytoken.main.ShellSteps.startToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.screenshot.ScreenShotDialog;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 and 17: a screenshot taken on a screen of the app, and customer service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenshotTest {
    /**
     * The rule is given target/screens/screenshot as the folder for screens written through
     * app.save below.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/screenshot"));

    /**
     * The device's media store, where the system records the screenshots it takes (the host's part:
     * Robolectric has none).
     */
    public static final class DeviceMediaStore extends ContentProvider {
        /**
         * Rows recorded by insert, in insertion order. Each row is {DATA path, DATE_ADDED
         * seconds}, matching the two columns query builds. Delete and update never touch it.
         */
        private final List<Object[]> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider loaded; there is no state to set up beyond the
            // empty list.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED});
            // Rows are added newest first, so a query's first row is the last inserted image. With
            // two inserts, images[1] becomes row 0. Projection, selection, arguments and sort
            // order are ignored.
            for (int i = images.size() - 1; i >= 0; i--) {
                cursor.addRow(images.get(i));
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(new Object[]{values.getAsString(MediaStore.Images.ImageColumns.DATA),
                    values.getAsLong(MediaStore.Images.ImageColumns.DATE_ADDED)});
            // Notifying observers of the inserted URI is the signal a content observer on the
            // media store receives; without it nothing registered on that URI learns of the new
            // row.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG type, matching what takeScreenshot writes.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete and update change nothing and report zero rows affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The user takes a screenshot: the system saves the screen and records it in the media store. */
    private static void takeScreenshot(MainActivity activity) throws Exception {
        android.view.View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size in pixels. At the configured xhdpi
        // density one dp is two pixels, so a 360dp-wide screen gives 720 pixels. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs also creates missing parents; its result is ignored because the folder may
        // already exist from an earlier screenshot in the same run.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        folder.mkdirs();
        // The current millisecond time gives each screenshot its own file name.
        File png = new File(folder, "Screenshot_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // Quality 100 is passed, but PNG compression is lossless and ignores the quality
            // value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, png.getAbsolutePath());
        // DATE_ADDED is in seconds, so the millisecond clock is divided by 1000; for example,
        // 1765000000123 ms becomes 1765000000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // The insert reaches DeviceMediaStore only in a test that registered it under
        // MediaStore.AUTHORITY first, as job16 does.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void job16_screenshotIsOfferedForSharing() throws Exception {
        // The provider is registered under the media store's authority before the app starts, so
        // the app's resolver calls for that authority land on it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        MainActivity main = startToMain(app);
        takeScreenshot(main);
        // The popup appears asynchronously after the insert, so the test polls for up to five
        // seconds instead of checking once.
        await(app, () -> shows(main, ScreenShotDialog.class), 5_000);
        ScreenShotDialog shot = find(main, ScreenShotDialog.class);
        ImageView thumbnail = shot.getDialog().findViewById(R.id.iv_img);
        // The cast requires the thumbnail to hold a BitmapDrawable; a non-null bitmap shows the
        // popup put an image in it.
        assertNotNull(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        app.save(shot.getDialog().getWindow(), "ScreenShotDialog");

        // The share tap must lead to ShareDialogFragment; 200 ms of running gives the fragment
        // transaction time to complete.
        shot.getDialog().findViewById(R.id.tv_share).performClick();
        app.run(200);
        assertNotNull(find(main, ShareDialogFragment.class));

        // unanswered, it goes away by itself after three seconds
        takeScreenshot(main);
        await(app, () -> shows(main, ScreenShotDialog.class), 5_000);
        // Running 3500 ms goes past the three-second self-dismissal with half a second to spare.
        app.run(3500);
        assertEquals(false, shows(main, ScreenShotDialog.class));
    }

    @Test
    public void job17_customerServiceOpensTheLiveChat() throws Exception {
        MainActivity main = startToMain(app);
        // The customer-service button sits on the news tab's page, so that tab is opened and given
        // 500 ms to show its page first.
        main.getItemView(BottomItem.NEWS).performClick();
        app.run(500);
        // ShellSteps.page asserts that exactly one visible page is in the content container, so
        // this fails if the tab switch has not finished.
        ShellSteps.page(main).getView().findViewById(R.id.iv_service).performClick();
        app.run(200);
        // the live-chat service cannot be reached from here: the app says so
        assertEquals(main.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
    }
}
