package com.welvivia.mytoken.wiki;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Wiki, jobs 210-211 of the jobs list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WikiJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void job210_wikiEntryShowsTheChosenEntry() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WikiInfoActivity.toWikiInfo(host, "501", "proper_noun");
        Activity shown = app.follow(WikiInfoActivity.class.getName(), 15_000);
        String text = Shown.text(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Proof of Stake"));
    }
}
