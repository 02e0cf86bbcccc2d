/*
 * Robolectric tests of the release-update flow. publish edits the release entry in the test
 * server's start data before the app launches, and the app's start then decides whether to show a
 * MaterialDialog prompt. The first test accepts the prompt and follows the chain through the
 * download dialog, a posted notification, the server's package request and the VIEW intent handed
 * to the installer. The second test checks the two cases where no prompt may appear: no newer
 * release, and a release already offered today.
 */
package com.welvivia.mytoken.main;

import static com.welvivia.mytoken.main.ShellSteps.await;
import static com.welvivia.mytoken.main.ShellSteps.startToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.download.DownloadDialog;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.stubserver.StartArea;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the update prompt of a new release and the download of its package. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpdateTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/update"));

    /** The server publishes a release after the one installed. */
    private static void publish(String version) throws Exception {
        // Properties are added to the object StartArea.release returns and nothing is written
        // back, so the test relies on that object being the entry the server answers with. This is
        // why publish runs before startToMain.
        JsonObject release = StartArea.release(AppTestRule.server().state());
        release.addProperty("version", version);
        release.addProperty("description", "Faster charts and fixes.");
        // The relative URL names the package. job5 later waits for a request to
        // download/app-3.5.0.apk, which is this string with the version filled in.
        release.addProperty("url", "download/app-" + version + ".apk");
    }

    @Test
    public void job5_newReleaseIsOfferedAndItsPackageDownloaded() throws Exception {
        // 3.5.0 must be newer than the installed version for the prompt to appear.
        publish("3.5.0");
        Application context = RuntimeEnvironment.getApplication();
        // storage was allowed before
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startToMain(app);
        // The prompt is read right after startToMain returns, without waiting, so it has to be
        // showing once MainActivity is in front.
        MaterialDialog prompt = updatePrompt();
        assertTrue(prompt != null && prompt.isShowing());
        assertTrue(prompt.getTitleView().getText().toString().contains("3.5.0"));
        assertEquals("Faster charts and fixes.", prompt.getContentView().getText().toString());
        app.save(prompt.getWindow(), "UpdatePrompt");

        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        app.run(200);
        assertTrue(ShellSteps.shows(main, DownloadDialog.class));
        // Accepting the prompt records today's date in yyyy-MM-dd form. The second test writes the
        // same form to suppress a repeat offer.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SettingHelper.getLastShowUpDialog());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any posted notification satisfies this check; its content is not examined.
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());

        // downloaded, the package is handed to the installer
        StandInServer server = AppTestRule.server();
        // The wait ends only when the count is exactly one. Two requests arriving within one 50 ms
        // polling step would skip past 1 and time out.
        await(app, () -> server.calls("download/app-3.5.0.apk").size() == 1, 10_000);
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda pass the started intent out.
        // getNextStartedActivity removes each intent it returns, so the loop keeps the first
        // non-null one.
        await(app, () -> (install[0] = shadowOf(context).getNextStartedActivity()) != null, 10_000);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("3.5.0.apk"));
        // kept in the app's own folder, which other apps don't write to
        assertTrue(new File(context.getExternalFilesDir(null), "apk/" + install[0].getData().getLastPathSegment()).isFile());
    }

    @Test
    public void noPromptWhenTheInstalledVersionIsTheLatestOrAlreadyOfferedToday() throws Exception {
        // No release has been published here, so the start data holds nothing newer and no prompt
        // may show.
        startToMain(app);
        assertEquals(null, updatePrompt());

        publish("3.5.0");
        // Setting the last-shown date to today, in the same format the prompt records, makes the
        // newly published release count as already offered.
        SettingHelper.setLastShowUpDailog(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // startToMain runs a second time in the same test, starting the app again with the new
        // release and date in place.
        startToMain(app);
        assertEquals(null, updatePrompt());
    }

    /**
     * Returns the first showing MaterialDialog that Robolectric has recorded, or null if there is
     * none. Any MaterialDialog counts, so another dialog of that class on screen would be taken
     * for the prompt.
     */
    private static MaterialDialog updatePrompt() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }
}
