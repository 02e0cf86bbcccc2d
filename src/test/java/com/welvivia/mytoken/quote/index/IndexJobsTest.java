package com.welvivia.mytoken.quote.index;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;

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
public class IndexJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job66_indexListShowsIndicesWithPrices() throws Exception {
        IndexListActivity.toIndexList(RuntimeEnvironment.getApplication());
        Activity activity = app.follow(IndexListActivity.class.getName(), 10_000);
        String shown = Shown.text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Top 10 Index"));
        assertTrue(shown, shown.contains("1,834.22"));
        assertTrue(shown, shown.contains("DeFi Index"));
    }
}
