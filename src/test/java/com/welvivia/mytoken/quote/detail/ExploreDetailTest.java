package com.welvivia.mytoken.quote.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreDetailTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens-explore"));

    static java.util.List<Bitmap> shots = new java.util.ArrayList<>();

    public static void grid(String name) throws Exception {
        int cols = 3, w = 360, h = 640, rows = (shots.size() + cols - 1) / cols;
        Bitmap g = Bitmap.createBitmap(cols * w, Math.max(1, rows) * h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(g);
        c.drawColor(0xffffffff);
        for (int i = 0; i < shots.size(); i++) {
            c.drawBitmap(Bitmap.createScaledBitmap(shots.get(i), w, h, true), (i % cols) * w, (i / cols) * h, null);
        }
        try (FileOutputStream o = new FileOutputStream(new File("target/screens-explore", name + ".png"))) {
            g.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shots.clear();
    }

    public static void png(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        shots.add(b);
        try (FileOutputStream o = new FileOutputStream(new File("target/screens-explore", name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(com.readystatesoftware.chuck.internal.data.ChuckContentProvider.class, "com.welvivia.mytoken.chuck.provider");
        com.welvivia.mytoken.library.tool.PreferenceUtils.setPrefBoolean("data_analysis_first", false);
        android.content.Context main = org.robolectric.RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start")) {
            long t0 = System.currentTimeMillis();
            app.launch();
            main = app.follow("com.welvivia.mytoken.main.MainActivity", 200000);
            System.out.println("STARTED in " + (System.currentTimeMillis() - t0));
        }
        String target = System.getProperty("explore", "detail");
        if (target.equals("detail")) {
            CoinDetailActivity.toDetail(main, System.getProperty("coin", "1"));
            Activity a = app.follow(CoinDetailActivity.class.getName(), 20000);
            ViewPager vp = a.findViewById(R.id.vp_quote);
            int n = vp.getAdapter().getCount();
            String only = System.getProperty("tab");
            for (int i = 0; i < n; i++) {
                if (only != null && !only.equals(String.valueOf(i))) continue;
                vp.setCurrentItem(i);
                app.run(Integer.getInteger("wait", 4000));
                a.findViewById(R.id.appBarLayout).getClass();
                ((android.support.design.widget.AppBarLayout) a.findViewById(R.id.appBarLayout)).setExpanded(false, false);
                app.run(500);
                System.out.println("TAB " + i + " " + vp.getAdapter().getPageTitle(i));
                png(a, "tab" + i);
            }
        }
        grid("grid");
        System.out.println("UNSERVED " + AppTestRule.server().unserved());
    }
}
