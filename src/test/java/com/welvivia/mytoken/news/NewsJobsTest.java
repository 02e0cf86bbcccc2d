/*
 * Robolectric tests of the news tab and the screens it leads to, run against the test server. Each
 * test either launches the app and opens the fourth bottom tab, or starts a single detail or list
 * activity through its static starter. It then checks the visible text, the requests the server
 * recorded, or the account state stored on the server. The helpers at the end share the walking:
 * openNewsTab starts the app as the device user or a signed-in account, categoryPage goes two
 * ViewPagers deep (host page, then category), and flash reads a flash straight from the server's
 * shared store.
 */
package com.welvivia.mytoken.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SubscribeFavoriteActivity;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.news.NewsList;
import com.welvivia.mytoken.news.newsflash.NewsBurstActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.news.detail.IcoNewsDetailActivity;
import com.welvivia.mytoken.news.newsflash.MediaNewsDetailActivity;
import com.welvivia.mytoken.news.newsflash.NewsFlashDetailActivity;
import com.welvivia.mytoken.news.newsflash.ShareNewsDetailActivity;
import com.welvivia.mytoken.news.newsflash.subscribe.PersonalCenterActivity;
import com.welvivia.mytoken.quote.market.AirDropActivity;
import com.welvivia.mytoken.quote.QuoteScreens;
import com.welvivia.mytoken.quote.market.AnnouncementActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.stubserver.DataSet;
import com.welvivia.mytoken.stubserver.Routes;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.ScreenText;
import com.welvivia.mytoken.testing.Views;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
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
        // The news tab is the fourth child of the bottom bar, and 4000 ms gives its feeds time to
        // load.
        bottom.getChildAt(3).performClick();
        app.run(4000);
        assertShows(main, "Flash");
        assertShows(main, "SOL up 5% in an hour");
        // The article is found on the News category of the Twitter host page, and tapping it must
        // open the web article screen.
        Views.tap(ScreenText.find(categoryPage(main, "Twitter", "News"), "Bitcoin holds above 67k as volumes climb"));
        app.follow(H5WebInfoActivity.class.getName(), 20_000);
    }

    @Test
    public void aLoadedNewsPageKeepsItsTime() {
        NewsList page = new NewsList();
        // saveLastTime stores the page's timestamp where the static getLastTime reads it back, so
        // the value outlives this object.
        page.timestamp = 1765000000L;
        page.saveLastTime();
        assertEquals(1765000000L, NewsList.getLastTime());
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
        // The flash starts with 20 bullish votes in the server data. One tap on tvFull must send
        // point 1 and raise the count to 21 on reopening.
        assertShows(detail, "Bullish 20");
        detail.findViewById(R.id.tvFull).performClick();
        app.run(2000);
        // get(0) is the first recorded vote call; if no call was made it throws before the
        // comparison.
        assertEquals("1", AppTestRule.server().calls("newsflash/point").get(0).param("point"));

        // Reopening the same flash loads it again, so seeing 21 shows the vote was kept by the
        // server, not only drawn on the first screen.
        app.start(c -> NewsFlashDetailActivity.toNewsFlashDetail(c, "8003"));
        Activity again = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        assertShows(again, "Bullish 21");
    }

    @Test
    public void job110_subscribeAuthorFromArticle() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        // The subscribe control is found by its text; after the tap its label is expected to read
        // Subscribed.
        TextView subscribe = ScreenText.find(detail.getWindow().getDecorView(), "Subscribe");
        subscribe.performClick();
        app.run(2000);
        assertShows(detail, "Subscribed");

        // A freshly opened detail must also show Subscribed, which holds only if the server kept
        // the subscription.
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity again = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        assertShows(again, "Subscribed");
    }

    @Test
    public void job112_113_savedArticleAndAuthorShowOnSubscriptionsPage() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        // Both taps come before a single 2000 ms run, which must be long enough for both requests
        // to finish.
        ScreenText.find(detail.getWindow().getDecorView(), "Subscribe").performClick();
        detail.findViewById(R.id.iv_collection).performClick();
        app.run(2000);

        app.start(c -> c.startActivity(new Intent(c, SubscribeFavoriteActivity.class)));
        Activity page = app.follow(SubscribeFavoriteActivity.class.getName(), 20_000);
        assertShows(page, "Chain weekly");
        // The subscribed author, Chain weekly, already shows before rl_favorite is tapped; the tap
        // switches the page to the saved articles.
        Views.tap(page.findViewById(R.id.rl_favorite));
        app.run(3000);
        assertShows(page, "Ethereum staking share reaches new high");
    }

    @Test
    public void job112_anArticleSavedWhileTheListIsEmptyShowsOnReturn() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> c.startActivity(new Intent(c, SubscribeFavoriteActivity.class)));
        Activity page = app.follow(SubscribeFavoriteActivity.class.getName(), 20_000);
        // The favourites list is opened while empty, then the article is saved from a detail
        // opened on top of it.
        Views.tap(page.findViewById(R.id.rl_favorite));
        app.run(2000);
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        detail.findViewById(R.id.iv_collection).performClick();
        app.run(2000);
        // Finishing the detail brings the subscription page back to the front. The saved article
        // must then show, so the page has to load again when it returns.
        detail.finish();
        page = app.follow(SubscribeFavoriteActivity.class.getName(), 20_000);
        app.run(2000);
        assertShows(page, "Ethereum staking share reaches new high");
    }

    @Test
    public void savingAnArticleWithoutEmailLoginOpensLogin() throws Exception {
        app.start(c -> ShareNewsDetailActivity.toNewsDetail(c, "7002"));
        Activity detail = app.follow(ShareNewsDetailActivity.class.getName(), 20_000);
        detail.findViewById(R.id.iv_collection).performClick();
        app.follow(LoginActivity.class.getName(), 10_000);
        // The device user's save tap must not send any addfavorite call.
        assertTrue(AppTestRule.server().calls("news/addfavorite").isEmpty());
    }

    @Test
    public void job111_authorPageShowsAuthorsArticles() throws Exception {
        // 801 is the author id that the subscription tests later expect in news_subscriptions.
        app.start(c -> PersonalCenterActivity.start(c, "801", "9801", 2));
        Activity author = app.follow(PersonalCenterActivity.class.getName(), 20_000);
        assertShows(author, "Market desk");
        assertShows(author, "Bitcoin holds above 67k as volumes climb");
    }

    @Test
    public void job110_authorPageSubscribeWorksAgainAfterAFailedTap() throws Exception {
        Accounts.signIn("alice@example.com");
        app.start(c -> PersonalCenterActivity.start(c, "801", "9801", 2));
        Activity author = app.follow(PersonalCenterActivity.class.getName(), 20_000);
        app.run(2000);
        Routes routes = AppTestRule.server().routes();
        // The original subscribe route is kept so that finally can put it back, even if the tap
        // throws; later calls then get normal answers again.
        Routes.Route subscribe = routes.find("news/subscribe");
        routes.add("news/subscribe", call -> {
            throw new IllegalStateException("news is down");
        });
        try {
            author.findViewById(R.id.tv_subscribe).performClick();
            app.run(2000);
        } finally {
            routes.add("news/subscribe", subscribe);
        }
        // The second tap must work after the failed one. The stored subscriptions must be exactly
        // ["801"], so a lost or doubled subscription fails the check.
        author.findViewById(R.id.tv_subscribe).performClick();
        app.run(2000);
        assertEquals("[\"801\"]", AppTestRule.server().state().account("email", "alice@example.com")
                .get("news_subscriptions").toString());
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

    @Test
    public void job104_secondNewsPageShowsItsOwnCategories() throws Exception {
        Activity main = openNewsTab(null);
        // The News host page has its own Twitter and DeFi categories. The DeFi page must hold both
        // of its items.
        assertShows(category(main, "News", "Twitter"), "BTC funding flat, open interest up 4%");
        String defi = category(main, "News", "DeFi");
        assertTrue(defi, defi.contains("DeFi lending rates ease") && defi.contains("Uniswap volumes top 2 billion"));
    }

    @Test
    public void job109_followingTabPicksAuthorsThenShowsTheirArticles() throws Exception {
        Activity main = openNewsTab("alice@example.com");
        // With no author followed yet, the Following page shows the author picker, which lists
        // Market desk.
        View following = categoryPage(main, "Twitter", "Following");
        // nobody followed yet: the author picker
        assertShows(textOf(following), "Market desk");
        RecyclerView authors = following.findViewById(R.id.rv_author_data);
        ((CheckBox) firstOfType(authors.getChildAt(0), CheckBox.class)).performClick();
        app.run(1500);
        following.findViewById(R.id.btn_finish).performClick();
        app.run(3000);
        assertShows(textOf(following), "Bitcoin holds above 67k as volumes climb");
        // The server account now lists author 801, the one that was checked.
        assertEquals("[\"801\"]", AppTestRule.server().state().account("email", "alice@example.com")
                .get("news_subscriptions").toString());
    }

    @Test
    public void followingTabFinishWithoutAnAuthorKeepsThePicker() throws Exception {
        Activity main = openNewsTab("alice@example.com");
        View following = categoryPage(main, "Twitter", "Following");
        // Tapping finish with nothing checked must show the pick-one toast and keep the picker's
        // scroll view visible.
        following.findViewById(R.id.btn_finish).performClick();
        app.run(500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.subscribe_one_auhtor), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, following.findViewById(R.id.nestd_scrollView).getVisibility());
        // More than one subscribed-article list request would mean the finish tap loaded articles
        // even though no author was picked.
        assertTrue(AppTestRule.server().calls("news/mysubarticlelist").size() <= 1);
    }

    @Test
    public void job114_exchangeNewsTabsShowThatExchangesItems() throws Exception {
        // The ids 101 and harbor open the Harbor exchange. Its announcement must show and another
        // exchange's must not.
        app.start(c -> ExchangeDetailsActivity.toExchangeInfo(c, "101", "harbor"));
        Activity exchange = app.follow(ExchangeDetailsActivity.class.getName(), 20_000);
        ViewPager tabs = exchange.findViewById(R.id.vp_content);
        String notices = textOf(QuoteScreens.page(app, tabs, "Announcements"));
        assertTrue(notices, notices.contains("Harbor Exchange lists AVAX/USDT perpetual"));
        // another exchange's notice is not among them
        assertFalse(notices, notices.contains("Lumen suspends DOT deposits"));
        assertShows(textOf(QuoteScreens.page(app, tabs, "News")), "Solana fees fall after client update");
        assertShows(textOf(QuoteScreens.page(app, tabs, "Flash")), "SOL up 5% in an hour");
    }

    @Test
    public void job116_adminTakesAFlashDown() throws Exception {
        // The admin flag is set on the locally saved user before launch, so the app starts already
        // holding the news-flash admin right.
        signInAsAdmin("carol@example.com");
        app.launch();
        Activity main = app.follow(MainActivity.class.getName(), 60_000);
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(3).performClick();
        app.run(4000);
        View flashes = categoryPage(main, "Twitter", "Flash");
        assertShows(textOf(flashes), "SOL up 5% in an hour");
        // the admin's tap on a flash's time offers the removal reasons of the config
        firstFlashRow(flashes).findViewById(R.id.tvDate).performClick();
        app.run(500);
        QuoteScreens.tap(QuoteScreens.dialog(), "Duplicate");
        QuoteScreens.tap(QuoteScreens.dialog(), RuntimeEnvironment.getApplication().getString(R.string.admin_remove_news_btn));
        app.run(2000);
        JsonObject flash = flash("8001");
        // remark_id 1 is expected on the server's flash 8001 for the Duplicate reason picked
        // above, and the feed must no longer show the flash.
        assertEquals("1", flash.get("remark_id").getAsString());
        assertFalse(textOf(flashes), textOf(flashes).contains("SOL up 5% in an hour"));
    }

    @Test
    public void aFlashTimeTapOffersNothingToOtherUsers() throws Exception {
        Activity main = openNewsTab("alice@example.com");
        View flashes = categoryPage(main, "Twitter", "Flash");
        // Clearing the recorded dialogs first means any dialog seen after the tap came from that
        // tap.
        org.robolectric.shadows.ShadowDialog.reset();
        firstFlashRow(flashes).findViewById(R.id.tvDate).performClick();
        app.run(500);
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(AppTestRule.server().calls("newsflash/updatestatus").isEmpty());
    }

    @Test
    public void job107_publishedTipShowsInTheFlashFeed() throws Exception {
        Activity main = openNewsTab("alice@example.com");
        View flashes = categoryPage(main, "Twitter", "Flash");
        // Share a tip opens NewsBurstActivity. The publish action is checked first with a short
        // text and then with a long one.
        QuoteScreens.tap(flashes, "Share a tip");
        Activity burst = app.follow(NewsBurstActivity.class.getName(), 15_000);
        Toolbar toolbar = burst.findViewById(R.id.toolbar);
        ((EditText) burst.findViewById(R.id.et_comment)).setText("too short");
        app.run(300);
        // under 15 characters the publish action stays off
        assertFalse(toolbar.getMenu().findItem(R.id.action_add).isEnabled());
        ((EditText) burst.findViewById(R.id.et_comment)).setText("Harbor hot wallet moves 5,000 BTC to cold storage");
        // one tap on the anonymous box ticks it, and the tip goes out anonymous
        CheckBox anonymous = burst.findViewById(R.id.cb_anonymous_release);
        // The box is clicked rather than set directly, so the click handling itself must tick it.
        anonymous.performClick();
        app.run(300);
        assertTrue(anonymous.isChecked());
        toolbar.getMenu().performIdentifierAction(R.id.action_add, 0);
        app.run(2000);
        // The first recorded add call must carry nav_id 5 and is_anonymous 1; the anonymous flag
        // comes from the ticked box.
        assertEquals("5", AppTestRule.server().calls("ugc/newsflashadd").get(0).param("nav_id"));
        assertEquals("1", AppTestRule.server().calls("ugc/newsflashadd").get(0).param("is_anonymous"));
        // Dismissing the confirmation dialog through its button must return the app to
        // MainActivity.
        QuoteScreens.tap(QuoteScreens.dialog(), "知道了");
        app.follow(MainActivity.class.getName(), 15_000);

        // the feed, loaded again, holds the tip
        app.launch();
        Activity again = app.follow(MainActivity.class.getName(), 60_000);
        ((ViewGroup) again.findViewById(R.id.layout_bottom)).getChildAt(3).performClick();
        app.run(4000);
        assertShows(textOf(categoryPage(again, "Twitter", "Flash")), "Harbor hot wallet moves 5,000 BTC to cold storage");
    }

    @Test
    public void job107_tipAlbumKeepsItsPictureLoaderWhenRotated() throws Exception {
        Activity main = openNewsTab("alice@example.com");
        QuoteScreens.tap(categoryPage(main, "Twitter", "Flash"), "Share a tip");
        Activity burst = app.follow(NewsBurstActivity.class.getName(), 15_000);
        burst.findViewById(R.id.img_upload).performClick();
        Activity album = app.follow("com.welvivia.mytoken.album.AlbumActivity", 15_000);
        // recreate destroys and rebuilds the album activity as a rotation would. AlbumBuilder's
        // static imageEngine, read by reflection, must still be set afterwards.
        album.recreate();
        app.run(500);
        assertNotNull(org.robolectric.util.ReflectionHelpers.getStaticField(
                com.welvivia.mytoken.album.AlbumBuilder.class, "imageEngine"));
    }

    @Test
    public void job106_sharingAMineableFlashEarnsItsReward() throws Exception {
        // a device with Twitter, whose storage the user let the app use before
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the share channels come with the config the start loads
        Activity main = Accounts.startSignedIn(app, "alice@example.com");
        NewsFlashDetailActivity.toNewsFlashDetail(main, "8001");
        Activity detail = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        detail.findViewById(R.id.tvShare).performClick();
        app.run(1000);
        QuoteScreens.tap(QuoteScreens.dialog(), "Twitter");
        app.run(1000);
        // Twitter reports the tweet sent
        ShadowActivity.IntentForResult tweet = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull(tweet);
        shadowOf(detail).receiveResult(tweet.intent, Activity.RESULT_OK, null);
        app.run(2000);
        JsonObject alice = AppTestRule.server().state().account("email", "alice@example.com");
        // The account's shares_mined must hold exactly flash 8001, and the first status call must
        // carry entity_type 2.
        assertEquals("[\"8001\"]", alice.get("shares_mined").toString());
        assertEquals("2", AppTestRule.server().calls("user/updatesharestatus").get(0).param("entity_type"));
    }

    @Test
    public void sharingAMineableFlashWithoutEmailLoginOpensLogin() throws Exception {
        // the device's own user may earn too, but only once signed in with an email
        app.launch();
        Activity main = app.follow(MainActivity.class.getName(), 60_000);
        NewsFlashDetailActivity.toNewsFlashDetail(main, "8001");
        Activity detail = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        detail.findViewById(R.id.tvShare).performClick();
        // For the device user, the share tap must open login and send no share-status request.
        app.follow(LoginActivity.class.getName(), 10_000);
        assertTrue(AppTestRule.server().calls("user/updatesharestatus").isEmpty());
    }

    @Test
    public void flashDetailShowsTheFlashTime() throws Exception {
        app.start(c -> NewsFlashDetailActivity.toNewsFlashDetail(c, "8003"));
        Activity detail = app.follow(NewsFlashDetailActivity.class.getName(), 20_000);
        // published_at is in seconds, so it is multiplied by 1000 for Date. The expected text is
        // formatted in the JVM's default time zone as yyyy-MM-dd HH:mm.
        long seconds = flash("8003").get("published_at").getAsLong();
        String expected = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(seconds * 1000L));
        assertEquals(expected, ((TextView) detail.findViewById(R.id.tvDate)).getText().toString());
    }

    /** Starts the app (signed in with this email, or as the device's own user for null) and opens the news tab. */
    private Activity openNewsTab(String email) throws Exception {
        Activity main;
        // A null email means a cold launch as the device's own user; any other value goes through
        // Accounts.startSignedIn.
        if (email == null) {
            app.launch();
            main = app.follow(MainActivity.class.getName(), 60_000);
        } else {
            main = Accounts.startSignedIn(app, email);
        }
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(3).performClick();
        app.run(4000);
        return main;
    }

    /** The news tab's category page of this title, on the news tab's page of title {@code host}. */
    private View categoryPage(Activity main, String host, String category) throws Exception {
        // Two pager levels: vp_news_host picks the host page by its title, then that page's
        // vp_news picks the category by its title.
        View hostPage = QuoteScreens.page(app, (ViewPager) main.findViewById(R.id.vp_news_host), host);
        return QuoteScreens.page(app, (ViewPager) hostPage.findViewById(R.id.vp_news), category);
    }

    private String category(Activity main, String host, String category) throws Exception {
        return textOf(categoryPage(main, host, category));
    }

    private static String textOf(View page) {
        return com.welvivia.mytoken.testing.Shown.text(page);
    }

    /** The first flash row of a flash feed (a row with a time badge, not a day header). */
    private static View firstFlashRow(View feed) {
        // Only rows currently attached to the RecyclerView are scanned, so the first flash must be
        // laid out. Rows without tvShare are day headers and are skipped.
        RecyclerView rows = feed.findViewById(R.id.rvNewsFlash);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.tvShare) != null) return row;
        }
        throw new AssertionError("no flash row");
    }

    /**
     * Depth-first search in child order. It returns the root itself if the root matches, or null
     * when no view of the type is found.
     */
    private static View firstOfType(View root, Class<? extends View> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstOfType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Signs in an account as its login answer leaves it on the app: with the news-flash admin
     * right the server's user holds.
     */
    private static void signInAsAdmin(String email) throws Exception {
        // Accounts.signIn returns the local user. The admin flag is copied from the server
        // account's handle_newsflash and saved, so the app reads it when it starts.
        User user = Accounts.signIn(email);
        user.isNewsFlashAdmin = AppTestRule.server().state().account("email", email).get("handle_newsflash").getAsInt();
        user.saveToLocal();
    }

    /** The stand-in's flash of this id (with its take-down marks, if any). */
    private static JsonObject flash(String id) throws Exception {
        // The flashes array is shared server state, built from the flashes data set on first use.
        // The search holds the array's lock so it cannot interleave with code that locks the array
        // to change it.
        JsonArray flashes = Store.of(AppTestRule.server().state()).shared("flashes", () -> DataSet.readArray("flashes"));
        synchronized (flashes) {
            return DataSet.find(flashes, "id", id);
        }
    }

    private static void assertShows(String shown, String text) {
        assertTrue(shown, shown.contains(text));
    }

    private static void assertShows(Activity activity, String text) throws Exception {
        // On failure the message joins the screen text with the server's unserved requests.
        String shown = ScreenText.shown(activity);
        assertTrue(shown + " / unserved " + AppTestRule.server().unserved(), shown.contains(text));
    }
}
