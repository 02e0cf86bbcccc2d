package com.welvivia.mytoken.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SubscribeFavoriteActivity;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.news.detail.IcoNewsDetailActivity;
import com.welvivia.mytoken.news.newsflash.MediaNewsDetailActivity;
import com.welvivia.mytoken.news.newsflash.NewsFlashDetailActivity;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;
import com.welvivia.mytoken.news.newsflash.subscribe.PersonalCenterActivity;
import com.welvivia.mytoken.quote.market.AirDropActivity;
import com.welvivia.mytoken.quote.market.AnnouncementActivity;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 102-116, 230, 231, 233, 234: the news tab, flashes, articles and news lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsJobsTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/news"));

    @Test
    public void job102_103_newsTabShowsFeedOfServer() throws Exception {
        app.launch();
        Activity main = app.follow(MainActivity.class.getName(), 30_000);
        ViewGroup bottom = main.findViewById(R.id.layout_bottom);
        bottom.getChildAt(3).performClick();
        app.run(4000);
        assertShows(main, "Flash");
        assertShows(main, "SOL up 5% in an hour");
    }

    @Test
    public void job108_articleShowsTitleOfChosenNews() throws Exception {
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        assertShows(detail, "Ethereum staking share reaches new high");
    }

    @Test
    public void job230_flashDetailShowsChosenFlash() throws Exception {
        app.start(c -> NewsFlashDetailActivity.toNewsFlashDetail(c, "8003"));
        Activity detail = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        assertShows(detail, "DOGE funding turns positive");
    }

    @Test
    public void job105_bullishVoteIsKeptByServer() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> NewsFlashDetailActivity.toNewsFlashDetail(c, "8003"));
        Activity detail = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        assertShows(detail, "Bullish 20");
        detail.findViewById(R.id.tvFull).performClick();
        app.run(2000);
        assertEquals("1", AppTestRule.server().calls("newsflash/point").get(0).param("point"));

        app.start(c -> NewsFlashDetailActivity.toNewsFlashDetail(c, "8003"));
        Activity again = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        assertShows(again, "Bullish 21");
    }

    @Test
    public void job110_subscribeAuthorFromArticle() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        TextView subscribe = ScreenText.find(detail.getWindow().getDecorView(), "Subscribe");
        subscribe.performClick();
        app.run(2000);
        assertShows(detail, "Subscribed");

        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity again = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        assertShows(again, "Subscribed");
    }

    @Test
    public void job112_113_savedArticleAndAuthorShowOnSubscriptionsPage() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        ScreenText.find(detail.getWindow().getDecorView(), "Subscribe").performClick();
        detail.findViewById(R.id.iv_collection).performClick();
        app.run(2000);

        app.start(c -> c.startActivity(new Intent(c, SubscribeFavoriteActivity.class)));
        Activity page = app.follow(SubscribeFavoriteActivity.class.getName(), 20_000);
        assertShows(page, "Chain weekly");
        page.findViewById(R.id.rl_favorite).performClick();
        app.run(3000);
        assertShows(page, "Ethereum staking share reaches new high");
    }

    @Test
    public void savingAnArticleWithoutEmailLoginOpensLogin() throws Exception {
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        detail.findViewById(R.id.iv_collection).performClick();
        app.follow(LoginActivity.class.getName(), 10_000);
        assertTrue(AppTestRule.server().calls("news/addfavorite").isEmpty());
    }

    @Test
    public void job111_authorPageShowsAuthorsArticles() throws Exception {
        app.start(c -> PersonalCenterActivity.start(c, "801", "9801", 2));
        Activity author = app.follow(PersonalCenterActivity.class.getName(), 20_000);
        assertShows(author, "Market desk");
        assertShows(author, "Bitcoin holds above 67k as volumes climb");
    }

    @Test
    public void job231_mediaArticleShowsChosenNews() throws Exception {
        app.start(c -> MediaNewsDetailActivity.toNewsDetail(c, "7003"));
        Activity detail = app.follow(MediaNewsDetailActivity.class.getName(), 20_000);
        assertShows(detail, "DeFi lending rates ease");
    }

    @Test
    public void job115_icoDetailShowsProject() throws Exception {
        app.start(c -> IcoNewsDetailActivity.toIcoDetail(c, "9101"));
        Activity detail = app.follow(IcoNewsDetailActivity.class.getName(), 20_000);
        assertShows(detail, "Avalanche");
    }

    @Test
    public void job233_airdropListShowsIcoNews() throws Exception {
        app.start(c -> AirDropActivity.toAirDrop(c, "Airdrops", 3, "", ""));
        Activity list = app.follow(AirDropActivity.class.getName(), 20_000);
        assertShows(list, "Avalanche public sale");
    }

    @Test
    public void job234_announcementListShowsNews() throws Exception {
        app.start(c -> AnnouncementActivity.toAnnoucement(c, "Announcements", 6, ""));
        Activity list = app.follow(AnnouncementActivity.class.getName(), 20_000);
        assertShows(list, "Harbor Exchange lists AVAX/USDT perpetual");
    }

    private static void assertShows(Activity activity, String text) throws Exception {
        String shown = ScreenText.shown(activity);
        assertTrue(shown + " / unserved " + AppTestRule.server().unserved(), shown.contains(text));
    }
}
