package com.welvivia.mytoken.account;

import android.content.Intent;

import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmokeTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens-account"));

    @Test
    public void profile() throws Exception {
        app.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        app.follow(ProfileActivity.class.getName(), 10_000);
        System.err.println("UNSERVED " + AppTestRule.server().unserved());
    }
}
