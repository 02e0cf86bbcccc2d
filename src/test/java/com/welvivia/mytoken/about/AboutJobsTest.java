/*
 * Drives the About, Contact Us, privacy policy and help-centre screens as a user would, starting
 * from the 'Me' screen that Me.open reaches. It checks both what each screen shows and what the
 * stub server holds. Each test taps a view, then calls app.follow with the next screen's class
 * name and a time limit to get that screen before asserting on it, so the order of tap, follow and
 * assert matters. The expected user count is built from the stub server's account list. The
 * help-centre test runs under a Chinese locale so that its article title and search word match.
 */
package com.welvivia.mytoken.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.Me;
import com.welvivia.mytoken.account.PrivacyPolicyActivity;
import com.welvivia.mytoken.newbie.NewbieActivity;
import com.welvivia.mytoken.newbie.NewbieSearchActivity;
import com.welvivia.mytoken.newbie.ServiceCenterActivity;
import com.welvivia.mytoken.newbie.video.WebVideoActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 150-153: about, contact, privacy policy, the help centre. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutJobsTest {
    /**
     * JUnit builds a new rule for each test method, so every test starts its own app run; the File
     * given to saveScreens names this class's own directory under target/screens.
     */
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/about"));

    /**
     * Reads a view's text as a plain String; the cast throws if the id names a view that is not a
     * TextView, and an id missing from the layout gives a null view and so a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens 'Me', taps its About row and returns the About screen reached from it; the first three
     * tests start here.
     */
    private Activity about() throws Exception {
        Me.open(app).findViewById(R.id.layout_about).performClick();
        return app.follow(AboutUsActivity.class.getName(), 20_000);
    }

    @Test
    public void job150_aboutShowsVersionUserCountAndSharesTheApp() throws Exception {
        Activity about = about();
        assertEquals(about.getString(R.string.version_about, "3.4.4"), text(about, R.id.tv_version));
        // The expected count is a fixed base plus the number of accounts in the stub state, so
        // with three accounts the text must show 1250003.
        int users = 1250000 + AppTestRule.server().state().accounts().size();
        assertEquals(about.getString(R.string.share_mt_together_format, String.valueOf(users)), text(about, R.id.tv_count));
        about.findViewById(R.id.tv_share).performClick();
        // The share dialog arrives as a fragment, so the clock is run before the fragment manager
        // is searched for it.
        app.run(500);
        assertTrue(((FragmentActivity) about).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareDialogFragment));
    }

    @Test
    public void job151_contactUsListsTheChannels() throws Exception {
        about().findViewById(R.id.ll_contract_us).performClick();
        Activity contact = app.follow(ContactUsActivity.class.getName(), 20_000);
        RecyclerView list = contact.findViewById(R.id.rvList);
        // the server's three channels, then the screen's own closing note
        assertEquals(4, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the first channel being on screen.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Email", ((TextView) first.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("support@example.com", ((TextView) first.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void job152_privacyPolicyShowsTheAgreement() throws Exception {
        about().findViewById(R.id.tv_agreement).performClick();
        Activity policy = app.follow(PrivacyPolicyActivity.class.getName(), 20_000);
        // The title is the agreement string, the joining word and the policy string joined in that
        // order with no spaces added.
        assertEquals(policy.getString(R.string.user_agreement) + policy.getString(R.string.and)
                + policy.getString(R.string.privacy_policy), text(policy, R.id.title));
        assertTrue(text(policy, R.id.content).startsWith(policy.getString(R.string.privacy_policy_content1)));
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
    public void job153_helpCentreGuidesSearchAndArticleFeedback() throws Exception {
        Activity profile = Me.open(app);
        // Under the zh-rCN qualifier the help-centre row must be visible on 'Me' before it is
        // tapped.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_helper).getVisibility());
        profile.findViewById(R.id.layout_helper).performClick();
        Activity help = app.follow(ServiceCenterActivity.class.getName(), 20_000);
        help.findViewById(R.id.fl_gude).performClick();
        Activity guide = app.follow(NewbieActivity.class.getName(), 20_000);
        RecyclerView articles = guide.findViewById(R.id.rv_data);
        // The guide lists seven articles; tapping the first opens it in WebVideoActivity.
        assertEquals(7, articles.getAdapter().getItemCount());
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity article = app.follow(WebVideoActivity.class.getName(), 20_000);
        assertEquals("应用的基本功能", text(article, R.id.tv_video_title));
        WebView content = article.findViewById(R.id.wv_video_content);
        // The article body is loaded as data with a base URL, so its text is checked through the
        // shadow's last loadDataWithBaseURL call rather than in a view.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("行情、资讯、资产和提醒"));
        article.findViewById(R.id.tv_video_useful).performClick();
        // After the useful tap, running the clock lets the thank-you toast appear and the feedback
        // row hide.
        app.run(2000);
        assertTrue(ShadowToast.showedToast("Thanks for your feedback"));
        assertEquals(View.GONE, article.findViewById(R.id.ll_video_feedback).getVisibility());

        // Back from the article and then from the guide returns to the help centre, and each step
        // is followed so the next tap lands on the live screen.
        article.onBackPressed();
        guide = app.follow(NewbieActivity.class.getName(), 20_000);
        guide.onBackPressed();
        help = app.follow(ServiceCenterActivity.class.getName(), 20_000);
        help.findViewById(R.id.et_search).performClick();
        Activity search = app.follow(NewbieSearchActivity.class.getName(), 20_000);
        ((EditText) search.findViewById(R.id.et_search)).setText("钱包");
        RecyclerView found = search.findViewById(R.id.rv_data);
        assertEquals(2, found.getAdapter().getItemCount());
    }
}
