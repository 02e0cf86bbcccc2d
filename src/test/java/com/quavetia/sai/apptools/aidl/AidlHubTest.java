package com.quavetia.sai.apptools.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.h5.WebService;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 228: the hub service that joins the app's processes. The in-app browser's WebService joins it
 * and starts it; a process binds it (AIDLClient), links its callback, and its calls reach the
 * handler joined under the id they name, and the hub's calls reach back into the process.
 * Robolectric runs one process: the hub is started and bound as Android would, from the intent
 * the app gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AidlHubTest {
    private static final String PAGE = "https://h5.mytoken.example/campaign?id=5";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/aidl"));

    @Test
    public void job228_callsGoThroughTheHubToTheHandlerJoinedUnderTheirId() throws Exception {
        startAndOfferHub();
        // a client of the browser's service joins this process's AIDLClient, which binds the hub
        Probe client = new Probe(WebService.class.getName());
        AIDLClient.join("probe", client);
        app.run(300);
        assertTrue(client.linked);

        app.start(c -> H5WebInfoActivity.toURL(c, PAGE, "Campaign"));
        app.follow(H5WebInfoActivity.class.getName(), 10_000);

        // its call reaches WebService, which answers with the page the browser shows
        boolean[] flags = new boolean[4];
        String[] texts = new String[8];
        texts[0] = "getUIData";
        assertEquals("succeed", client.call(null, null, flags, null, null, texts));
        assertTrue(texts[3], texts[3].startsWith("https://h5.mytoken.example/campaign?id=5"));

        // and the hub calls back into the process the client linked from
        BehindGuy.ServiceBehindGuy caller = new BehindGuy.ServiceBehindGuy() {
            @Override
            public String getClientName() {
                return "probe";
            }

            @Override
            public String gegetProcessName() {
                return AppInfo.getProcessName();
            }

            @Override
            public String onCall(int[] i, long[] l, boolean[] b, float[] f, double[] d, String[] s) {
                return null;
            }

            @Override
            public void linked() {
            }
        };
        AIDLRemoteService.join("caller", caller);
        assertEquals("pong:hello", caller.call(null, null, null, null, null, new String[]{"hello"}));
        // the process in front is the one whose activity resumed last
        assertTrue(caller.callTop(null, null, null, null, null, new String[]{"top"}));
        assertEquals("top", client.lastCall);
    }

    @Test
    public void callsToAnIdNobodyJoinedGetNoAnswer() throws Exception {
        startAndOfferHub();
        Probe client = new Probe("nobody.joined.this");
        AIDLClient.join("lost", client);
        app.run(300);
        assertNull(client.call(null, null, null, null, null, new String[]{"getUIData"}));

        BehindGuy.ServiceBehindGuy toWeb = new WebLikeService();
        AIDLRemoteService.join("toWeb", toWeb);
        // no process of that name linked: nothing to call, and it is not in front
        assertNull(toWeb.call(null, null, null, null, null, new String[]{"runJs"}));
        assertFalse(toWeb.callTop(null, null, null, null, null, new String[]{"runJs"}));
    }

    /**
     * What Android does with the app's startService and bindService of the hub: makes it, starts
     * it, and hands its binder to whoever binds it.
     */
    private static void startAndOfferHub() {
        Application context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AIDLRemoteService.class);
        ServiceController<AIDLRemoteService> hub =
                Robolectric.buildService(AIDLRemoteService.class, intent).create().startCommand(0, 1);
        IBinder binder = hub.get().onBind(intent);
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(context, AIDLRemoteService.class), binder);
    }

    /** A client end: answers the hub's calls with "pong:" and what was sent. */
    private static final class Probe extends BehindGuy.ClientBehindGuy {
        private final String service;
        boolean linked;
        String lastCall;

        Probe(String service) {
            this.service = service;
        }

        @Override
        public String getServiceName() {
            return service;
        }

        @Override
        public String onCall(int[] i, long[] l, boolean[] b, float[] f, double[] d, String[] s) {
            lastCall = s[0];
            return "pong:" + s[0];
        }

        @Override
        public void linked() {
            linked = true;
        }
    }

    /** A handler whose client lives in a web process that never linked. */
    private static final class WebLikeService extends BehindGuy.ServiceBehindGuy {
        @Override
        public String getClientName() {
            return "web";
        }

        @Override
        public String gegetProcessName() {
            return AppInfo.getProcessName() + ":web";
        }

        @Override
        public String onCall(int[] i, long[] l, boolean[] b, float[] f, double[] d, String[] s) {
            return null;
        }

        @Override
        public void linked() {
        }
    }
}
