package com.welvivia.mytoken.coinasset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 154-155: the Assets tab of a signed-in account and its asset book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AssetsTabTest {
    private static final String MAIN = "com.welvivia.mytoken.main.MainActivity";

    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/assets"));

    @Test
    public void job154_155_assetsTabShowsTheBookOfTheSignedInAccount() throws Exception {
        MainActivity.toMain(Accounts.startSignedIn(app, "alice@example.com"), "assetManage");
        Activity main = app.follow(MAIN, 20_000);
        ViewPager pages = main.findViewById(R.id.vp_content);
        assertEquals(View.VISIBLE, pages.getVisibility());
        TextView book = main.findViewById(R.id.tvBookName);
        assertEquals("Main", book.getText().toString());
        RecyclerView holdings = main.findViewById(R.id.list);
        assertTrue(holdings.getAdapter().getItemCount() >= 2);
        String total = ((TextView) main.findViewById(R.id.tv_total_asset)).getText().toString();
        assertTrue(total, total.matches(".*[1-9].*"));
    }
}
