/*
 * Robolectric tests that start the DeFi, NFT, L2 and plate screens from a bare host activity and
 * check the text each one shows against the stub server's data. openHost runs before each test, so
 * context is there for the static start helpers and for startActivity. shownIn then waits for the
 * started screen and returns its text. Several tests build model objects by hand, such as
 * CoinGroup, LegalCurrency and a parcelled DefiChain, or drive an adapter outside any screen.
 */
package com.welvivia.mytoken.quote.defi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.creator.certification.navigation.ContainerActivity;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.DefiChain;
import com.welvivia.mytoken.model.PlateAppBean;
import com.welvivia.mytoken.protocol.fragment.l2.L2LockFragment;
import com.welvivia.mytoken.quote.QuoteScreens;
import com.welvivia.mytoken.quote.Views;
import com.welvivia.mytoken.quote.nft.NftTrendActivity;
import com.welvivia.mytoken.quote.plate.details.PlateAppDetailsActivity;
import com.welvivia.mytoken.quote.plate.details.PlateDetailsActivity;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateAppBottomAdapter;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Shown;
import com.welvivia.mytoken.testing.SignIn;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 33-41: DeFi, NFT, L2 and plates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SectorJobsTest {
    /**
     * No screen saving is set up here, unlike the helper tests.
     */
    @Rule
    public final AppTestRule app = new AppTestRule();

    /** The screen the app starts these from: the start helpers want an activity. */
    private Activity context;

    @Before
    public void openHost() {
        // A plain Activity, built and taken through setup, only serves as the context that the
        // screens are started from.
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String shownIn(Class<? extends Activity> type) throws Exception {
        // Waits up to 15 seconds for an activity of the given class, then reads all the text under
        // its decor view.
        Activity activity = app.follow(type.getName(), 15_000);
        return Shown.text(activity.getWindow().getDecorView());
    }

    /**
     * The id is the string form of smartGroupId, so group(491, 0, "DeFi") gets the id "491".
     */
    private static CoinGroup group(int smartGroupId, int type, String name) {
        CoinGroup group = new CoinGroup();
        group.id = String.valueOf(smartGroupId);
        group.smartGroupId = smartGroupId;
        group.type = type;
        group.name = name;
        return group;
    }

    /**
     * Checks each text separately; a failure names the missing text and prints the whole shown
     * text.
     */
    private static void assertShows(String shown, String... texts) {
        for (String text : texts) {
            assertTrue("missing '" + text + "' in:\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void job33_defiPageShowsLockedValueAndDexList() throws Exception {
        ContainerActivity.start(context, "DeFi", "defi");
        // The DeFi page's header shows the total locked value and the 24-hour DEX volume with its
        // change.
        assertShows(shownIn(ContainerActivity.class), "Total locked", "$33.32B", "DEX volume 24h", "+1.8%");
        // The page's tabs sit in the vp_content pager; QuoteScreens.page opens one of them by its
        // title.
        ViewPager tabs = app.activity().findViewById(R.id.vp_content);
        // volumes in the legal currency, the lists put the chosen currency's sign (none chosen here) before them
        assertShows(Shown.text(QuoteScreens.page(app, tabs, "Coins")), "avax 490.00m");
        // Lending rows show the protocol, its changes and its volume on the chain.
        assertShows(Shown.text(QuoteScreens.page(app, tabs, "Lending")), "Lendora", "-0.84%", "-1.56%", "eth 6.20B");
        assertShows(Shown.text(QuoteScreens.page(app, tabs, "Rates")), "Lendora", "2.27%", "4.11%");
        // The locked tab shows staking rows with their tags and values.
        assertShows(Shown.text(QuoteScreens.page(app, tabs, "Locked")), "ETH staking", "eth;staking;27%", "$114.21B");
    }

    @Test
    public void job34_defiTrendShowsChart() throws Exception {
        // the chains as the DeFi page hands them over
        ArrayList<DefiChain> chains = new ArrayList<>();
        // Two chains, each written as four strings: name, short name and two further fields.
        for (String[] named : new String[][]{{"Ethereum", "eth"}, {"Solana", "sol"}}) {
            Parcel parcel = Parcel.obtain();
            parcel.writeString(named[0]);
            parcel.writeString(named[1]);
            parcel.writeString("60");
            parcel.writeString("1");
            // Rewinds the parcel so CREATOR reads from the first string.
            parcel.setDataPosition(0);
            chains.add(DefiChain.CREATOR.createFromParcel(parcel));
            // Each parcel is returned after use.
            parcel.recycle();
        }
        // The chains go in under titleList, the extra the trend screen reads.
        context.startActivity(new Intent(context, DeFiTrendActivity.class).putParcelableArrayListExtra("titleList", chains));
        // The first chain, Ethereum, is shown by default.
        assertShows(shownIn(DeFiTrendActivity.class), "ETH trend");
        // another chain, then another period: the period's reload asks for that chain
        FragmentActivity trend = (FragmentActivity) app.activity();
        // The title opens ChooseChainDialog.
        trend.findViewById(R.id.tv_title).performClick();
        app.run(1000);
        // The dialog is found among the screen's fragments, then Solana is tapped in its window.
        for (Fragment dialog : trend.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof ChooseChainDialog) {
                Views.tap(((ChooseChainDialog) dialog).getDialog().getWindow().getDecorView(), "Solana");
            }
        }
        app.run(1000);
        // tv_third_mon switches the period, which reloads the chart.
        trend.findViewById(R.id.tv_third_mon).performClick();
        app.run(2000);
        // The reload after the period change asks for the chosen chain, sol, not the first one.
        assertEquals("sol", Views.lastCall("defi/trend").param("subject"));
    }

    @Test
    public void job35_protocolRankingsShowHotProtocols() throws Exception {
        // Group 491 of type 0 opens the protocol rankings.
        MarketGroupTabActivity.start(context, group(491, 0, "DeFi"));
        assertShows(shownIn(MarketGroupTabActivity.class), "Swapwell", "Lendora");
    }

    @Test
    public void job36_l2ListShowsProjects() throws Exception {
        // Group 493 opens the L2 projects.
        MarketGroupTabActivity.start(context, group(493, 0, "L2"));
        assertShows(shownIn(MarketGroupTabActivity.class), "Arbor One", "Zephyr Chain");
    }

    @Test
    public void job36_l2ListWhoseViewIsMadeAgainShowsTheProjectsForANewCurrency() throws Exception {
        // USD is saved before the screen opens, so the list first loads in dollars.
        com.welvivia.mytoken.account.SettingHelper.saveCurrency(currency("1", "USD", "$"));
        MarketGroupTabActivity.start(context, group(493, 0, "L2"));
        FragmentActivity tabs = (FragmentActivity) app.follow(MarketGroupTabActivity.class.getName(), 15_000);
        // The L2 lock page may sit inside another fragment, so find also searches child fragments.
        Fragment lock = find(tabs.getSupportFragmentManager().getFragments(), L2LockFragment.class);
        // the pager lets the page go and takes it back, as a FragmentPagerAdapter does: a new view
        lock.getFragmentManager().beginTransaction().detach(lock).commitNow();
        lock.getFragmentManager().beginTransaction().attach(lock).commitNow();
        // another currency picked meanwhile: back on the page, the list loads again
        app.home();
        com.welvivia.mytoken.account.SettingHelper.saveCurrency(currency("3", "EUR", "\u20ac"));
        app.backToApp();
        app.run(2000);
        // The view made again must still show the projects after the reload for EUR.
        assertShows(Shown.text(lock.getView()), "Arbor One", "Zephyr Chain");
    }

    /**
     * Only id, code and symbol are set; the screens under test read no other field.
     */
    private static com.welvivia.mytoken.model.LegalCurrency currency(String id, String code, String symbol) {
        com.welvivia.mytoken.model.LegalCurrency currency = new com.welvivia.mytoken.model.LegalCurrency();
        currency.id = id;
        currency.currency = code;
        currency.symbol = symbol;
        return currency;
    }

    /**
     * Depth-first over the fragments and their child fragment managers; returns the first fragment
     * of the type, or null.
     */
    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return fragment;
            Fragment inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void job37_dappDetailShowsProfile() throws Exception {
        PlateAppDetailsActivity.start(context, "d1", "Swapwell");
        // The DApp's site and description appear on its detail screen.
        assertShows(shownIn(PlateAppDetailsActivity.class), "https://swapwell.example", "Swapwell is a DEX protocol");
    }

    @Test
    public void job38_nftPageShowsProjects() throws Exception {
        ContainerActivity.start(context, "NFT", "nft");
        // The NFT page shows all-time volume and its projects with their changes.
        assertShows(shownIn(ContainerActivity.class), "Volume, all time", "$6.32B", "NFT projects", "-3.1%", "SAND/$120.00m");
    }

    @Test
    public void job39_nftTrendShowsChart() throws Exception {
        context.startActivity(new Intent(context, NftTrendActivity.class));
        // The trend screen shows NFT text once it has loaded.
        assertShows(shownIn(NftTrendActivity.class), "NFT");
    }

    @Test
    public void job40_platesTabShowsSectorRanking() throws Exception {
        // Type 6 opens the plates tab; the smart group id plays no part here.
        MarketGroupTabActivity.start(context, group(0, 6, "Plates"));
        assertShows(shownIn(MarketGroupTabActivity.class), "Meme", "Layer 2");
    }

    @Test
    public void job40_platesTabOpensOnAllWhenNothingIsFollowed() throws Exception {
        MarketGroupTabActivity.start(context, group(0, 6, "Plates"));
        shownIn(MarketGroupTabActivity.class);
        ViewPager plates = app.activity().findViewById(R.id.vp_container);
        // With no plates followed, the pager opens on the All page.
        assertEquals("All", plates.getAdapter().getPageTitle(plates.getCurrentItem()));
    }

    @Test
    public void job41_plateDetailShowsCoinsOfSector() throws Exception {
        // SignIn returns the signed-in user's server record, which the test reads to see the saved
        // plates.
        JsonObject user = SignIn.as("alice@example.com");
        // Plate 60 is the DeFi plate.
        PlateDetailsActivity.start(context, "DeFi", "60");
        // The detail shows the plate's top gainer and its coins.
        assertShows(shownIn(PlateDetailsActivity.class), "Top gainer: LINK", "Chainlink");

        // The first tap subscribes, so plate 60 is added to the user's plates.
        app.activity().findViewById(R.id.tv_subscribe).performClick();
        app.run(1500);
        assertTrue(user.get("plates").toString(), user.get("plates").toString().contains("60"));
        // The second tap unsubscribes, so plate 60 is removed again.
        app.activity().findViewById(R.id.tv_subscribe).performClick();
        app.run(1500);
        assertFalse(user.get("plates").toString(), user.get("plates").toString().contains("60"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void job41_aReusedAppRowKeepsNothingOfTheAppBefore() {
        // The first app has an alias and type tags; the second only a name.
        PlateAppBean dex = new PlateAppBean();
        dex.name = "Uniswap";
        dex.alias = "Swaps tokens";
        dex.type_name = "DEX,DeFi";
        PlateAppBean plain = new PlateAppBean();
        plain.name = "Other";
        ArrayList<PlateAppBean> apps = new ArrayList<>();
        apps.add(dex);
        apps.add(plain);
        RecyclerView.Adapter adapter = new PlateAppBottomAdapter(context, apps);
        // One holder of view type 0 is made and bound twice, as a RecyclerView reuses rows.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        // Rebinding to the plain app must clear the alias and tags left from the DEX row.
        adapter.bindViewHolder(row, 1);
        // The row's whole text is the name "Other", so nothing of the DEX row is left.
        assertEquals("Other", Shown.text(row.itemView));
    }

    @Test
    public void job41_plateDetailIntroductionTabShowsTheSectorsDescription() throws Exception {
        PlateDetailsActivity.start(context, "DeFi", "60");
        shownIn(PlateDetailsActivity.class);
        // Two more seconds for the plate's detail to arrive.
        app.run(2000);
        ViewPager tabs = app.activity().findViewById(R.id.vp_content);
        // The Introduction tab shows the plate's description.
        assertShows(Shown.text(QuoteScreens.page(app, tabs, "Introduction")), "Lending, trading and derivatives");
    }
}
