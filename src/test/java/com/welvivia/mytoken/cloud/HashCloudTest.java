package com.welvivia.mytoken.cloud;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 177-179: the hash-power cloud, its shop and a purchase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HashCloudTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/cloud"));

    @Test
    public void job177_178_cloudShopListsTheMiningProducts() throws Exception {
        HashCloudActivity.toHashCloud(Accounts.startSignedIn(app, "alice@example.com"), 0);
        Activity cloud = app.follow(HashCloudActivity.class.getName(), 15_000);
        assertTrue(Views.itemCount(cloud, R.id.rv_data) >= 2);
    }
}
