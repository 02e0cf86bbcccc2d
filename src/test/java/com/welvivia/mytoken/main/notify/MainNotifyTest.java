package com.welvivia.mytoken.main.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.main.dialog.MainNotifyDialog;
import com.welvivia.mytoken.stubserver.StartArea;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 243: the whole notice of the main screen, opened from its popup. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainNotifyTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/notify"));

    @Test
    public void job243_noticeWithoutLinkOpensItsDetail() throws Exception {
        JsonObject notice = StartArea.notices(AppTestRule.server().state()).getAsJsonObject("en");
        notice.remove("link");
        app.launch();
        MainActivity main = (MainActivity) app.follow(MainActivity.class.getName(), 30_000);
        MainNotifyDialog popup = notice(main);
        assertEquals(notice.get("title").getAsString(),
                ((TextView) popup.getDialog().findViewById(R.id.tv_notify_title)).getText().toString());
        popup.getDialog().findViewById(R.id.btn_notify_detail).performClick();

        Activity detail = app.follow(MainNotifyActivity.class.getName(), 10_000);
        String shown = Views.texts(detail);
        assertTrue(shown, shown.contains(notice.get("title").getAsString()));
        assertTrue(shown, shown.contains(notice.get("description").getAsString()));
    }

    /** The notice popup the main screen shows. */
    public static MainNotifyDialog notice(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainNotifyDialog && ((MainNotifyDialog) fragment).getDialog() != null
                    && ((MainNotifyDialog) fragment).getDialog().isShowing()) {
                return (MainNotifyDialog) fragment;
            }
        }
        throw new AssertionError("no notice popup shown");
    }
}
