package com.welvivia.mytoken.account.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.LanguageSettingActivity;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.account.ProfileActivity;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 142-149 of notes/jobs.md: the settings reached from the Profile screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/settings"));

    @Test
    public void job142_languageSwitchShowsScreensInChosenLanguage() throws Exception {
        Activity profile = Me.open(app);
        profile.findViewById(R.id.ll_language).performClick();
        Activity language = app.follow(LanguageSettingActivity.class.getName(), 10_000);
        RecyclerView list = language.findViewById(R.id.rv_language);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AppCompatActivity) language).getSupportActionBar().getCustomView().findViewById(R.id.tv_title).performClick();
        profile = app.follow(ProfileActivity.class.getName(), 10_000);
        assertEquals("简体中文", ((TextView) profile.findViewById(R.id.tv_language_value)).getText().toString());
        assertEquals("语言设置", profile.getString(R.string.language_setting));
        assertFalse(AppTestRule.server().calls("ticker/legalcurrencylist").isEmpty());
    }
}
