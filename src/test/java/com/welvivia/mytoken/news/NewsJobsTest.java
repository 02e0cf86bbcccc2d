package com.welvivia.mytoken.news;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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
public class NewsJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/news"));

    private Activity openNewsTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent);
        MainActivity main = (MainActivity) app.follow(MainActivity.class.getName(), 20_000);
        ViewGroup bottom = main.findViewById(com.welvivia.mytoken.R.id.layout_bottom);
        bottom.getChildAt(3).performClick();
        app.run(4000);
        return main;
    }

    @Test
    public void job102_103_newsTabShowsFeedOfServer() throws Exception {
        Activity main = openNewsTab();
        String shown = texts(main.getWindow().getDecorView());
        System.out.println("SHOWN: " + shown);
        android.support.v4.view.ViewPager vp = main.findViewById(com.welvivia.mytoken.R.id.vp_news_host);
        System.out.println("VP: " + vp.getWidth() + "x" + vp.getHeight() + " children=" + vp.getChildCount() + " adapter=" + vp.getAdapter() + " win=" + vp.getWindowToken()+ " shown=" + vp.isShown());
        System.out.println("UNSERVED: " + AppTestRule.server().unserved() + " nav=" + AppTestRule.server().calls("media/topnavigation") + " list=" + AppTestRule.server().calls("media/listbynav"));
        assertTrue(shown, shown.contains("Bitcoin"));
    }

    static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
