/*
 * Robolectric tests that drive the watchlist screens against the stub server held by AppTestRule,
 * on a fixed 360×640 dp screen. Each test opens screens through the QuoteScreens helpers, acts on
 * views, lets the app run for a stretch with app.run, and then checks either the texts now shown
 * or what the stub server recorded: its groups through serverGroups, its route calls, or the
 * frames its ticker socket received. Several tests swap a stub route for an altered or throwing
 * one and put the saved route back in a finally block, so later steps see the normal answers. Live
 * prices are faked by pushTick, which answers a ticker subscription the app already sent with a
 * protobuf tick frame.
 */
package com.welvivia.mytoken.watchlist;

import static com.welvivia.mytoken.quote.QuoteScreens.dialog;
import static com.welvivia.mytoken.quote.QuoteScreens.findText;
import static com.welvivia.mytoken.quote.QuoteScreens.longPress;
import static com.welvivia.mytoken.quote.QuoteScreens.openQuotesTab;
import static com.welvivia.mytoken.quote.QuoteScreens.openTab;
import static com.welvivia.mytoken.quote.QuoteScreens.serverGroups;
import static com.welvivia.mytoken.quote.QuoteScreens.tap;
import static com.welvivia.mytoken.quote.QuoteScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.Request;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.quote.quotelist.QuoteTabsFragment;
import com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity;
import com.welvivia.mytoken.stubserver.Coins;
import com.welvivia.mytoken.stubserver.Routes;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import okhttp3.WebSocket;
import okio.ByteString;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 42-46 and 30: the watchlist tab, adding coins to a group, choosing a coin's groups, managing
 * groups and the coins in them, and the long-press menu of a quote row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatchlistTest {
    /**
     * Used both as the tab label on the quotes screen and as the group name looked up in the
     * server's groups by items(), so the two must match.
     */
    private static final String FAVORITES = "Favorites";

    @Rule
    public final AppTestRule app = new AppTestRule();
    /**
     * Supplies the running method's name, which gives each test its own screens folder.
     */
    @Rule
    public final TestName test = new TestName();

    @Before
    public void saveScreens() {
        // With no screens.dir property, a test such as job42_... saves to
        // target/screens/job42_....
        app.saveScreens(new File(System.getProperty("screens.dir", "target/screens"), test.getMethodName()));
    }

    @Test
    public void job42_watchlistTabShowsTheUsersCoinsWithLivePrices() throws Exception {
        QuoteTabsFragment tabs = openQuotesTab(app);
        View page = openTab(app, tabs, FAVORITES).getView();
        List<String> shown = texts(page);
        // The stub server's Favorites group starts with BTC and ETH, and SOL is outside it until
        // the later add.
        assertTrue(shown.toString(), shown.contains("BTC") && shown.contains("ETH"));
        assertFalse(shown.toString(), shown.contains("SOL"));

        // the market moves: the list socket pushes a new BTC price, the row shows it
        pushTick("1", 70123.5, 4.27);
        // Gives the app time to take in the pushed frame before the row texts are read.
        app.run(1500);
        app.save(app.activity());
        // The price is shown with a grouping comma, so 70123.5 appears as "70,123.5", and the
        // earlier price must be gone.
        assertTrue(texts(page).toString(), texts(page).toString().contains("70,123.5"));
        assertFalse(texts(page).toString(), texts(page).toString().contains("67,250.4"));
        assertTrue(texts(page).toString(), texts(page).contains("+4.27%"));

        // SOL added from the Market Cap tab: the list, out of sight where no tick reaches it, shows the rows as
        // answered, each with the price in the second currency (CNY beside USD) under the price in USD
        addToFavorites(openTab(app, tabs, "Market Cap").getView(), "SOL");
        // Leaving the group picker returns to the main screen, and the favorites page is read from
        // there.
        app.follow("com.welvivia.mytoken.main.MainActivity", 10_000);
        List<String> answered = texts(page);
        assertTrue(answered.toString(), answered.contains("$168.32") && answered.contains("¥1,218.64"));
    }

    @Test
    public void job42_aWatchlistClosedAfterShowingFullScreenLeavesTheListSocketOpen() throws Exception {
        openQuotesTab(app);
        // Shows the first of the user's groups as a full-screen list, which opens its own ticker
        // subscription.
        MarketGroupTabActivity.start(app.activity(), CoinGroupList.getMyGroupList().get(0));
        Activity group = app.follow("com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity", 10_000);
        // The fragment is taken before going back; the assertNotNull at the end proves a list
        // really was shown.
        Object list = ((FragmentActivity) group).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        group.onBackPressed();
        app.follow("com.welvivia.mytoken.main.MainActivity", 10_000);
        // Copied into a new list, so the snapshot stays as it was while the live list of open
        // sockets changes.
        List<WebSocket> open = new ArrayList<>(AppTestRule.server().sockets().ticker.open);
        app.run(6000); // the closed list's coins would tick again
        // Equal lists mean no ticker socket was opened or closed while the app ran after the
        // screen was gone.
        assertEquals(open, AppTestRule.server().sockets().ticker.open);
        assertNotNull(list);
    }

    @Test
    public void job42_aPriceRiseAfterSortingTheWatchlistShowsAsARise() throws Exception {
        // Counts the frames received before the page opens, so only subscriptions sent from here
        // on are answered below.
        int from = AppTestRule.server().sockets().ticker.received.size();
        View page = openTab(app, openQuotesTab(app), FAVORITES).getView();
        // sorting by price loads the list again, and the page subscribes to its ticks again
        tap(page, "Price");
        app.run(1000);
        // the socket pushes a rise of BTC on each subscription it holds
        List<ByteString> frames = AppTestRule.server().sockets().ticker.received;
        // Every ticker subscription since the count gets its own tick carrying that request's id,
        // so the rise reaches whichever subscription the re-sorted page listens on.
        for (ByteString frame : frames.subList(from, frames.size())) {
            Request.PBRequest request = Request.PBRequest.parseFrom(frame.toByteArray());
            if ("ticker".equals(request.getEvent())) {
                pushTick(Request.Params.parseFrom(request.getParams()).getRequestID(), "1", 70123.5, 4.27);
            }
        }
        app.run(500);
        TextView price = findText(page, "$70,123.5");
        assertNotNull(texts(page).toString(), price);
        // The expected colour follows the user's setting: red when red means up, otherwise green.
        assertEquals(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green), price.getCurrentTextColor());
    }

    @Test
    public void job42_aWatchlistRowWithoutAnOnMarketIdLeavesTheOthersLive() throws Exception {
        Routes routes = AppTestRule.server().routes();
        Routes.Route list = routes.find("currency/list");
        // Same answer as the saved route, except that for group_type "1" the first coin in the
        // list loses its currency_on_market_id.
        routes.add("currency/list", call -> {
            JsonObject answer = list.answer(call);
            if ("1".equals(call.param("group_type"))) {
                answer.getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().remove("currency_on_market_id");
            }
            return answer;
        });
        try {
            View page = openTab(app, openQuotesTab(app), FAVORITES).getView();
            // Ticks ETH (currency id "2"), which keeps its id, while the first row has none; the
            // test passes only if that row does not stop the others from updating.
            pushTick("2", 3456.5, 2.5);
            app.run(1500);
            assertTrue(texts(page).toString(), texts(page).toString().contains("3,456.5"));
        } finally {
            // Restores the saved route even when an assertion above fails.
            routes.add("currency/list", list);
        }
    }

    @Test
    public void job30_44_longPressAddsACoinToAGroup() throws Exception {
        addToFavorites(openTab(app, openQuotesTab(app), "Gainers").getView(), "DOGE");
        app.run(2000);
        // The server-side group must now hold DOGE, which it stores as item "7".
        assertTrue(items(FAVORITES).toString(), items(FAVORITES).contains("7"));
    }

    /** Long-presses the coin's row, chooses "Add to group", ticks Favorites and goes back. */
    private void addToFavorites(View page, String symbol) throws Exception {
        // The long-press menu is a dialog, read through dialog() once the app has had half a
        // second to show it.
        longPress(page, symbol);
        app.run(500);
        tap(dialog(), "Add to group");
        Activity select = app.follow("com.welvivia.mytoken.quote.group.MyGroupSelectActivity", 10_000);
        tap(select.getWindow().getDecorView(), FAVORITES);
        // back: the screen finishes and stops, which sends the choice
        select.onBackPressed();
        // onBackPressed alone only finishes the picker; pausing and stopping it through the
        // instrumentation runs the stop step that sends the choice before the caller checks the
        // server.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(select);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(select);
    }

    @Test
    public void job30_longPressMovesAWatchlistCoinToTheTop() throws Exception {
        View page = openTab(app, openQuotesTab(app), FAVORITES).getView();
        longPress(page, "ETH");
        app.run(500);
        tap(dialog(), "Move to top");
        app.run(2000);
        // After "Move to top" the server's Favorites list begins with ETH's item "2", and on the
        // page ETH's text comes before BTC's.
        assertEquals("2", items(FAVORITES).get(0));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.indexOf("ETH") < shown.indexOf("BTC"));
    }

    @Test
    public void job45_groupsAreAddedRenamedAndDeleted() throws Exception {
        openQuotesTab(app);
        ((BaseToolbarActivity) app.activity()).toolbar.getMenu().performIdentifierAction(R.id.action_group, 0);
        Activity manage = app.follow("com.welvivia.mytoken.quote.group.GroupsManageActivity", 10_000);
        View screen = manage.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).contains(FAVORITES));

        // The last row of the group list is the add row; answering its input dialog creates the
        // group on the server.
        clickRowOfAdd(screen);
        answerInput("Long term");
        app.run(1500);
        assertTrue(groupNames().toString(), groupNames().contains("Long term"));
        assertNotNull(findText(screen, "Long term"));

        // Rename and delete are reached through buttons inside the row that shows the group's
        // name.
        tapInRow(screen, "Long term", R.id.tv_rename);
        answerInput("Core");
        app.run(1500);
        assertTrue(groupNames().toString(), groupNames().contains("Core") && !groupNames().contains("Long term"));

        tapInRow(screen, "Core", R.id.tv_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        app.run(1500);
        assertFalse(groupNames().toString(), groupNames().contains("Core"));
        assertTrue(findText(screen, "Core") == null);
    }

    @Test
    public void job45_aGroupNameInUseIsRefused() throws Exception {
        openQuotesTab(app);
        ((BaseToolbarActivity) app.activity()).toolbar.getMenu().performIdentifierAction(R.id.action_group, 0);
        Activity manage = app.follow("com.welvivia.mytoken.quote.group.GroupsManageActivity", 10_000);
        clickRowOfAdd(manage.getWindow().getDecorView());
        answerInput(FAVORITES);
        app.run(1500);
        // One group still exists on the server, so a second "Favorites" was not created, and a
        // toast gives the reason.
        assertEquals(1, serverGroups().size());
        assertEquals("Group name already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job43_46_editGroupsStarsAndUnstarsCoins() throws Exception {
        QuoteTabsFragment tabs = openQuotesTab(app);
        tabs.getView().findViewById(R.id.iv_all_group).performClick();
        Activity all = app.follow("com.welvivia.mytoken.quote.group.AllGroupActivity", 10_000);
        tap(all.getWindow().getDecorView(), "Watchlist");
        Activity groups = app.follow("com.welvivia.mytoken.watchlist.GroupTabsActivity", 10_000);
        View screen = groups.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).contains("BTC") && texts(screen).contains("ETH"));

        // taking a coin out of the group (job 46)
        tapInRow(screen, "ETH", R.id.img_star);
        app.run(1500);
        assertFalse(items(FAVORITES).toString(), items(FAVORITES).contains("2"));

        // adding one found by search (job 43)
        android.support.v7.widget.RecyclerView coins = screen.findViewById(R.id.lvSelf);
        // The first visible child of the coin list opens the search-and-add screen.
        coins.getChildAt(0).performClick();
        Activity search = app.follow("com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity", 10_000);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("SOL");
        // Acts as the keyboard's search key, which starts the search for the typed text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.run(2000);
        app.save(search);
        View results = search.findViewById(R.id.lv_list);
        assertTrue(texts(results).toString(), texts(results).contains("SOL"));
        tapInRow(results, "SOL", R.id.img_star);
        app.run(1500);
        // Starring SOL in the results adds its item "4" to Favorites.
        assertTrue(items(FAVORITES).toString(), items(FAVORITES).contains("4"));
    }

    @Test
    public void job46_aCoinDraggedAboveAnotherIsBoundInItsNewPlace() throws Exception {
        Activity groups = openWatchlistGroup();
        app.run(1500);
        RecyclerView coins = groups.findViewById(R.id.lvSelf);
        // ETH (row 2) is dragged by its handle above BTC (row 1)
        View eth = coins.findViewHolderForAdapterPosition(2).itemView;
        View handle = eth.findViewById(R.id.img_drag);
        // Handle centre in the list's own coordinates: row offset plus handle offset plus half its
        // size, e.g. row top 100, handle top 10 and height 40 give y = 130.
        float x = eth.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = eth.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        coins.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 1 px move starts the drag; the next move lifts the row by its height plus 10 px, which
        // is enough to pass BTC.
        coins.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 1, 0));
        coins.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - eth.getHeight() - 10, 0));
        coins.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - eth.getHeight() - 10, 0));
        app.run(1500);
        assertEquals("2", items(FAVORITES).get(0));
        // row 1, bound again (as a scroll does), shows ETH
        RecyclerView.Adapter adapter = coins.getAdapter();
        // A fresh holder bound at position 1 shows what the adapter's data holds there, not just
        // where the dragged views were moved on screen.
        RecyclerView.ViewHolder first = adapter.createViewHolder(coins, adapter.getItemViewType(1));
        adapter.bindViewHolder(first, 1);
        assertTrue(texts(first.itemView).toString(), texts(first.itemView).toString().contains("ETH"));
    }

    @Test
    public void job46_aCoinWhoseRemovalFailedIsRemovedOnTheNextTap() throws Exception {
        Activity groups = openWatchlistGroup();
        View screen = groups.getWindow().getDecorView();
        Routes routes = AppTestRule.server().routes();
        Routes.Route remove = routes.find("favorite/currencyremovefromgroup");
        // Every removal call now throws, so the first tap below fails on the server.
        routes.add("favorite/currencyremovefromgroup", call -> {
            throw new IllegalStateException("the watchlist is down");
        });
        try {
            tapInRow(screen, "ETH", R.id.img_star);
            app.run(1500);
        } finally {
            routes.add("favorite/currencyremovefromgroup", remove);
        }
        // With the route restored, a second tap on the same star must still mean "remove", so the
        // failed tap must not have left ETH looking unstarred.
        tapInRow(screen, "ETH", R.id.img_star);
        app.run(1500);
        assertFalse(items(FAVORITES).toString(), items(FAVORITES).contains("2"));
    }

    @Test
    public void job45_theGroupTabsEditRowOpensGroupManagement() throws Exception {
        Activity groups = openWatchlistGroup();
        View edit = groups.findViewById(R.id.layoutEdit);
        // A height above zero and some text show the edit row is laid out and visible before it is
        // tapped.
        assertTrue(texts(edit).toString(), edit.getHeight() > 0 && !texts(edit).isEmpty());
        com.welvivia.mytoken.testing.Views.tap(edit);
        assertNotNull(app.follow("com.welvivia.mytoken.quote.group.GroupsManageActivity", 10_000));
    }

    @Test
    public void job43_aSearchWithNoMatchShowsTheEmptyPage() throws Exception {
        openQuotesTab(app);
        SearchAddActivity.toSearch(app.activity(), CoinGroupList.getMyGroupList().get(0));
        Activity search = app.follow("com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity", 10_000);
        ((EditText) search.findViewById(R.id.et_search)).setText("QQQ");
        search.findViewById(R.id.tv_search).performClick();
        app.run(2000);
        // An unknown symbol shows the empty page, and the typed text is sent as the keyword of the
        // first pairlist search.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        assertEquals("QQQ", AppTestRule.server().calls("search/pairlist").get(0).param("keyword"));
    }

    @Test
    public void job43_tappingAPickRowInTheSearchPanelFollowsTheCoinOnce() throws Exception {
        openQuotesTab(app);
        // The extra true argument opens the search screen with its pick panel, whose rows carry
        // follow checkboxes.
        SearchAddActivity.toSearch(app.activity(), CoinGroupList.getMyGroupList().get(0), true);
        Activity search = app.follow("com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity", 10_000);
        app.run(2000);
        View row = findText(search.findViewById(R.id.fl_container), "BTC");
        // Climbs from the symbol text to the first ancestor that holds the follow checkbox, which
        // is the row itself.
        while (row.findViewById(R.id.cb_follow) == null) {
            row = (View) row.getParent();
        }
        row.performClick();
        app.run(1500);
        // A tap on the row, not on the checkbox, must cause exactly one add call.
        assertEquals(1, AppTestRule.server().calls("currency/addtogroup").size());
    }

    @Test
    public void job43_aFollowThatFailsIsUntickedInTheSearchPanel() throws Exception {
        openQuotesTab(app);
        SearchAddActivity.toSearch(app.activity(), CoinGroupList.getMyGroupList().get(0), true);
        Activity search = app.follow("com.welvivia.mytoken.quote.worldquote.exchange.SearchAddActivity", 10_000);
        app.run(2000);
        Routes routes = AppTestRule.server().routes();
        Routes.Route addToGroup = routes.find("currency/addtogroup");
        routes.add("currency/addtogroup", call -> {
            throw new IllegalStateException("the watchlist is down");
        });
        try {
            // The add call now throws, so ticking BTC's checkbox fails on the server.
            tapInRow(search.findViewById(R.id.fl_container), "BTC", R.id.cb_follow);
            app.run(1500);
        } finally {
            routes.add("currency/addtogroup", addToGroup);
        }
        // The row is looked up again after the failed call, so the check reads the view that shows
        // BTC now.
        View row = findText(search.findViewById(R.id.fl_container), "BTC");
        while (row.findViewById(R.id.cb_follow) == null) {
            row = (View) row.getParent();
        }
        // After the failure the checkbox must be unticked again.
        assertFalse(((CompoundButton) row.findViewById(R.id.cb_follow)).isChecked());
    }

    /** Sends the app a list-socket tick for a coin, as the market would, on its ticker subscription. */
    private static void pushTick(String currencyId, double priceUsd, double percent) throws Exception {
        Request.Params subscription = null;
        // Scans all received frames and keeps the last ticker request, so the newest subscription
        // is the one answered.
        for (ByteString frame : AppTestRule.server().sockets().ticker.received) {
            Request.PBRequest request = Request.PBRequest.parseFrom(frame.toByteArray());
            if ("ticker".equals(request.getEvent())) {
                subscription = Request.Params.parseFrom(request.getParams());
            }
        }
        // Fails the test clearly when no page has subscribed to ticks yet.
        assertNotNull("the app subscribed to no ticks", subscription);
        pushTick(subscription.getRequestID(), currencyId, priceUsd, percent);
    }

    /** Sends the app a list-socket tick for a coin on the ticker subscription of that request id. */
    private static void pushTick(String requestId, String currencyId, double priceUsd, double percent) throws Exception {
        // The socket names coins by their on-market id, not their currency id. The USD price fills
        // both price fields, and the CNY price is the USD price divided by the USD rate against
        // CNY. The same percent fills both change fields, so the row shows it whichever one it
        // reads.
        Request.PBTick tick = Request.PBTick.newBuilder()
                .setId(Coins.onMarketId(currencyId))
                .setPrice(priceUsd)
                .setPriceUsd(priceUsd)
                .setPriceCny(priceUsd / Coins.rateFromCny(Coins.legalCurrency("USD")))
                .setPercentChangeUtc0(percent)
                .setPercentChangeUtc8(percent)
                .build();
        // Code 0 and the subscription's request id let the app match the frame to its request; the
        // tick travels as the serialized bytes of a PBTickData.
        Request.PBResponse response = Request.PBResponse.newBuilder()
                .setCode(0)
                .setRequestID(requestId)
                .setData(Request.PBTickData.newBuilder().setTick(tick).build().toByteString())
                .build();
        // The same frame goes to each open ticker socket, whichever one carries the subscription.
        for (WebSocket socket : AppTestRule.server().sockets().ticker.open) {
            socket.send(ByteString.of(response.toByteArray()));
        }
    }

    /**
     * Taps the last laid-out child of the group list, the add row; getChildAt covers only children
     * on screen, so the whole list must fit.
     */
    private static void clickRowOfAdd(View screen) {
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.lv_group);
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    /** Types into the input dialog now shown and confirms. */
    private static void answerInput(String text) {
        // The input dialog opened by the last tap is the latest dialog shown.
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText field = input.getInputEditText();
        field.setText(text);
        input.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Taps the view {@code id} in the row that shows {@code text}. */
    private static void tapInRow(View screen, String text, int id) {
        View view = findText(screen, text);
        // On failure the message lists every text on the screen, to show what was there instead.
        assertNotNull("no \"" + text + "\" in " + texts(screen), view);
        // Walks up from the text to the nearest ancestor holding the view {@code id}; that view
        // must exist somewhere above the text.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    /**
     * Reads the "name" of each group the stub server holds, in its order.
     */
    private static List<String> groupNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement group : serverGroups()) {
            names.add(group.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /**
     * Collects the "items" of every server group with that name, so no match gives an empty list
     * and two groups with the same name give their items joined.
     */
    private static List<String> items(String groupName) throws Exception {
        List<String> keys = new ArrayList<>();
        for (JsonElement group : serverGroups()) {
            JsonObject g = group.getAsJsonObject();
            if (groupName.equals(g.get("name").getAsString())) {
                for (JsonElement item : g.getAsJsonArray("items")) {
                    keys.add(item.getAsString());
                }
            }
        }
        return keys;
    }

    /**
     * Opens the Watchlist group the way a user does, through the all-groups screen from the quotes
     * tab, and returns the group tabs screen.
     */
    private Activity openWatchlistGroup() throws Exception {
        openQuotesTab(app).getView().findViewById(R.id.iv_all_group).performClick();
        Activity all = app.follow("com.welvivia.mytoken.quote.group.AllGroupActivity", 10_000);
        tap(all.getWindow().getDecorView(), "Watchlist");
        return app.follow("com.welvivia.mytoken.watchlist.GroupTabsActivity", 10_000);
    }
}
