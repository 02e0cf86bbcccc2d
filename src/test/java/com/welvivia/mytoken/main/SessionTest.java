package com.welvivia.mytoken.main;

import static com.welvivia.mytoken.main.ShellSteps.MAIN;
import static com.welvivia.mytoken.main.ShellSteps.await;
import static com.welvivia.mytoken.main.ShellSteps.logIn;
import static com.welvivia.mytoken.main.ShellSteps.startToMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.stubserver.Sockets;
import com.welvivia.mytoken.stubserver.StandInServer;
import com.welvivia.mytoken.testing.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 15 and 18: a session the server ends, and the sockets following the app in and out of the foreground. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SessionTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job15_requestWithAnEndedSessionOpensLoginAndLogsTheDeviceInAgain() throws Exception {
        MainActivity main = startToMain(app);
        StandInServer server = AppTestRule.server();
        String token = TokenManager.getLocalToken();
        int logins = server.calls("user/login").size();
        server.state().logout(token);

        // the next request that needs the session (the user's message state) is refused
        main.sendBroadcast(new Intent("com.welvivia.mytoken.user.messageChangeed"));
        Intent[] next = new Intent[1];
        await(app, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000);
        assertEquals("com.welvivia.mytoken.login.LoginActivity", next[0].getComponent().getClassName());
        await(app, () -> server.calls("user/login").size() == logins + 1, 10_000);
        await(app, () -> !token.equals(TokenManager.getLocalToken()) && !TokenManager.getLocalToken().isEmpty(), 10_000);
        assertEquals("2", server.calls("user/login").get(logins).param("type"));
    }

    @Test
    public void job18_socketsConnectInTheForegroundAndTheListSocketClosesInTheBackground() throws Exception {
        MainActivity main = startToMain(app);
        Sockets sockets = AppTestRule.server().sockets();
        await(app, () -> !sockets.ticker.open.isEmpty() && !sockets.quotes.open.isEmpty(), 30_000);
        // the app has its list socket (its client closes only a socket it has been told is open)
        await(app, () -> com.welvivia.mytoken.base.socket.ListSocketClient.getInstance().isConnect(), 30_000);

        // a sign-in rebuilds the quote tabs: the favourites page they drop stops listening (its tick
        // callback would throw, and each throw fails the list socket, which then reconnects)
        int handshakes = AppTestRule.server().calls(StandInServer.TICKER_SOCKET_PATH).size();
        logIn(app, main, "alice@example.com", "alice-pass-1");
        app.follow(MAIN, 10_000);
        app.run(10_000);
        assertTrue(AppTestRule.server().calls(StandInServer.TICKER_SOCKET_PATH).size() < handshakes + 5);

        app.home();
        await(app, () -> sockets.ticker.open.isEmpty(), 30_000);
        assertTrue(!sockets.quotes.open.isEmpty());

        app.backToApp();
        await(app, () -> !sockets.ticker.open.isEmpty(), 30_000);
    }
}
