package com.welvivia.mytoken;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stand-in server up on 127.0.0.1, the app pointed at it (preference
 * selected_route), the manifest's launcher activity launched, and the main looper run until
 * MainActivity shows (30 s at most). A PNG of each screen reached is written to target/screens/
 * (system property screens.dir). Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens")));

    @Test
    public void startsAndReachesMainActivity() throws Exception {
        app.launch();
        Activity main = app.follow(MAIN, 30_000);
        assertEquals(MAIN, main.getClass().getName());
    }
}
