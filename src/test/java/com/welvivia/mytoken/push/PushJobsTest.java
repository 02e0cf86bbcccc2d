/*
 * Each test builds a fresh GeTuiIntentService through Robolectric and hands it a payload as UTF-8
 * bytes, just as the push service would. It then reads the notifications recorded by the
 * application's shadow NotificationManager. To act as the user's tap, a test sends the
 * notification's content intent, then lets the shared AppTestRule run and follow to the screen the
 * link should open.
 */
package com.welvivia.mytoken.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.investment.InvestmentActivity;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 225: a push message the push service hands to the app's GeTuiIntentService shows a
 * notification, and tapping it opens what the message links to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/push"));

    @Test
    public void job225_pushShowsANotificationWhoseTapOpensItsLink() throws Exception {
        deliver("{\"title\":\"Strategy of the week\",\"content\":\"Grid bots beat the market\","
                + "\"link\":\"mytoken://strategy_square\",\"isSound\":true}");
        Notification shown = onlyNotification();
        assertEquals("Strategy of the week", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Grid bots beat the market", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // No soundName is given here, so the general channel is expected; the remind test adds
        // soundName "shaking" and expects MYTOKEN_REMIND_PUSH instead.
        assertEquals("MYTOKEN_PUSH", shown.getChannelId());

        // Sending the content intent acts as the user's tap; run(200) lets the launch proceed
        // before follow waits up to 15 seconds for the target activity.
        shown.contentIntent.send();
        app.run(200);
        app.follow(InvestmentActivity.class.getName(), 15_000);
    }

    @Test
    public void aRemindPushUsesItsOwnChannelAndAWebLinkOpensInTheBrowser() throws Exception {
        deliver("{\"title\":\"BTC above 70,000\",\"content\":\"Your reminder fired\","
                + "\"link\":\"https://status.example/remind\",\"isSound\":true,\"soundName\":\"shaking\"}");
        Notification shown = onlyNotification();
        assertEquals("MYTOKEN_REMIND_PUSH", shown.getChannelId());
        assertEquals("BTC above 70,000", shown.extras.getString(Notification.EXTRA_TITLE));

        shown.contentIntent.send();
        app.run(200);
        H5WebInfoActivity browser = (H5WebInfoActivity) app.follow(H5WebInfoActivity.class.getName(), 15_000);
        // The shadow of the web view reports the last URL it loaded, proving the browser received
        // the link itself.
        assertEquals("https://status.example/remind", shadowOf(browser.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void aPayloadThatIsNotJsonShowsNothing() throws Exception {
        deliver("BTC above 70,000");
        // The list is read directly because onlyNotification would fail its size check on an empty
        // list.
        assertTrue(notifications().isEmpty());
    }

    /** What the push service does with a pass-through message: hands it to the app's intent service. */
    private static void deliver(String payload) {
        // create() runs the service's onCreate before any message arrives; the service then passes
        // itself as the context.
        GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        service.onReceiveMessageData(service, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Notification onlyNotification() {
        List<Notification> shown = notifications();
        // Fails on zero notifications and on more than one, such as a message posted twice.
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
