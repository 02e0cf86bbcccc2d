package com.welvivia.mytoken.quote.coinhelper;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.detail.ExploreDetailTest;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreHelperTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void explore() throws Exception {
        new File("target/screens-explore").mkdirs();
        app.launch();
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 60000);
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(1).performClick();
        app.run(6000);
        String what = System.getProperty("what", "chain");
        ViewPager vp = pager(main.getWindow().getDecorView(), CoinHelperMainAdapter.class);
        if (what.equals("chain")) {
            vp.setCurrentItem(1);
            app.run(6000);
            android.view.View chain = (android.view.View) main.findViewById(R.id.spinner).getParent();
            while (chain.getParent() != vp) chain = (android.view.View) chain.getParent();
            System.out.println("DUMP\n" + dump(chain, 0));
        } else if (what.equals("nav")) {
            com.welvivia.mytoken.quote.Views.tap(main.getWindow().getDecorView(), "More");
            Activity a = app.follow("com.welvivia.mytoken.creator.certification.activity.FunctionNavigationActivity", 20000);
            System.out.println("DUMP\n" + dump(a.getWindow().getDecorView(), 0));
        } else if (what.equals("bottom")) {
            System.out.println("DUMP\n" + dump(main.findViewById(R.id.fl_bottom), 0));
            System.out.println("MEDIA\n" + dump(main.findViewById(R.id.rv_media), 0));
            ViewPager bp = main.findViewById(R.id.rv_content); System.out.println("BOTTOM adapter " + bp.getAdapter() + " count " + (bp.getAdapter() == null ? -1 : bp.getAdapter().getCount()) + " h=" + bp.getHeight());
            System.out.println("CALLS listtab " + AppTestRule.server().calls("common/listtab") + " glob " + AppTestRule.server().calls("common/globalmarketindex"));
        } else if (what.equals("board")) {
            vp.setCurrentItem(2);
            app.run(5000);
            com.welvivia.mytoken.quote.Views.tap(main.getWindow().getDecorView(), "Gainers");
            app.run(3000);
            Activity a = app.activity();
            app.run(4000);
            System.out.println("DUMP " + a.getClass().getName() + "\n" + dump(a.getWindow().getDecorView(), 0));
        }
        System.out.println("UNSERVED " + AppTestRule.server().unserved());
    }

    static String dump(android.view.View v, int depth) {
        if (v.getVisibility() != android.view.View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        String name = "";
        try { if (v.getId() > 0) name = v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        if (v instanceof android.widget.TextView) {
            b.append(pad(depth)).append(name).append(" \"").append(((android.widget.TextView) v).getText()).append("\"\n");
        } else if (!name.isEmpty() || v instanceof android.support.v7.widget.RecyclerView) {
            b.append(pad(depth)).append("[").append(v.getClass().getSimpleName()).append(" ").append(name)
                    .append(v instanceof android.support.v7.widget.RecyclerView && ((android.support.v7.widget.RecyclerView) v).getAdapter() != null ? " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() : "").append("]\n");
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), depth + 1));
        return b.toString();
    }

    static String pad(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(' ');
        return b.toString();
    }

    static ViewPager pager(android.view.View v, Class<?> adapter) {
        if (v instanceof ViewPager && adapter.isInstance(((ViewPager) v).getAdapter())) return (ViewPager) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i), adapter);
            if (p != null) return p;
        }
        return null;
    }
}
