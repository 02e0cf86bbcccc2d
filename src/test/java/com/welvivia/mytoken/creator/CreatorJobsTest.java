/*
 * Drives the author application forms and one feature data page through Robolectric, with a stub
 * server whose state the tests read back afterwards. Each application test signs an account in,
 * opens a form with its start helper and walks it page by page with the private helpers below,
 * which fill fields, click buttons, answer the gallery and crop intents and give the app time with
 * app.run. step reads the pager to tell which page is showing, and the tests then check the
 * server's recorded calls and the creator object stored on the signed-in account. The helpers are
 * called in the form's page order, since each one looks up the view of its own page's fragment.
 */
package com.welvivia.mytoken.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.creator.certification.activity.ApplyAuthorActivity;
import com.welvivia.mytoken.creator.certification.activity.ApplyForFiedActivity;
import com.welvivia.mytoken.creator.certification.activity.FunctionNavigationActivity;
import com.welvivia.mytoken.creator.certification.activity.OrganizationAuthorActivity;
import com.welvivia.mytoken.creator.certification.activity.PersonalAuthorActivity;
import com.welvivia.mytoken.creator.certification.fragment.FirstStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.OrganizationStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.PersonalStepFragment;
import com.welvivia.mytoken.creator.certification.fragment.SecondStepFragment;
import com.welvivia.mytoken.creator.certification.navigation.ContainerActivity;
import com.welvivia.mytoken.quote.QuoteScreens;
import com.welvivia.mytoken.stubserver.Store;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The creator platform, jobs 207-209: an account applies as a personal or organisation author in
 * four steps (register with an email code, profile with avatar, the type's own details, done) and
 * resubmits a refused application. No screen of the present code opens these forms (the link
 * that did is not in it): each is opened with its own start helper once the app has started.
 * Job 232: the single data page container, which the helper tab's features open by their links.
 */
@RunWith(RobolectricTestRunner.class)
// the native graphics' BitmapFactory.decodeFile, which the forms call on a picked picture, needs
// java.io opened to it; the legacy one decodes the same file without
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreatorJobsTest {
    /**
     * The signed-in account, which is separate from the applicant email typed in step 1; the
     * creator record is read back from this account, not from the applicant email.
     */
    private static final String ALICE = "alice@example.com";

    /**
     * Saves screens under the screens.dir system property, or under target/screens when that is
     * unset, in a creator subfolder.
     */
    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens"), "creator"));


    /** The start signed in, then the choice of author type, with this type chosen and confirmed. */
    private FragmentActivity openApplication(boolean personal) throws Exception {
        // The choice screen and the form come up in order, so each follow waits for the activity
        // of that class name, with 10_000 as its limit.
        Activity main = Accounts.startSignedIn(app, ALICE);
        ApplyAuthorActivity.start(main);
        Activity choice = app.follow(ApplyAuthorActivity.class.getName(), 10_000);
        // The same flag picks both the root clicked here and the form class waited for below, so a
        // personal choice always leads to PersonalAuthorActivity.
        choice.findViewById(personal ? R.id.rl_personal_root : R.id.rl_organization_root).performClick();
        choice.findViewById(R.id.tv_confirm).performClick();
        return (FragmentActivity) app.follow(
                (personal ? PersonalAuthorActivity.class : OrganizationAuthorActivity.class).getName(), 10_000);
    }

    /** The view of the form's page of this type. */
    private static View page(FragmentActivity form, Class<? extends Fragment> type) {
        // The pager can hold fragments whose view is not built yet, so only a fragment of the
        // asked type that already has a view counts. The first such fragment is used.
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment.getView();
        }
        // This fails the test with the page's class name when the form has not built that page.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static int step(FragmentActivity form) {
        // The pager's current item counts from zero, while form steps count from one: item 2 is
        // step 3.
        return ((ViewPager) form.findViewById(R.id.nvp_content)).getCurrentItem() + 1;
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private static Store store() throws IOException {
        // Store wraps the stub server's state, so lastCode reads the code that server last sent to
        // an email or phone number.
        return Store.of(AppTestRule.server().state());
    }

    private static JsonObject creator(String email) throws IOException {
        // Gives null when the account has no creator object, which the step-one test relies on.
        return AppTestRule.server().state().account("email", email).getAsJsonObject("creator");
    }

    /** A small picture in the app's cache, as the gallery hands one over. */
    private static File picture(String name, int colour) throws IOException {
        // The file lives in the app's cache directory, and only its file Uri is handed to the
        // form.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 64 by 64 picture filled with one colour is enough for the decode and upload. PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Step 1: the email, its code as the server sent it, a password twice, the agreement. */
    private void register(FragmentActivity form, String email) throws Exception {
        View first = page(form, FirstStepFragment.class);
        type(first, R.id.et_email, email);
        first.findViewById(R.id.tv_get_code).performClick();
        // The code has to be sent and stored before lastCode can read it, so the app runs for a
        // while first.
        app.run(1000);
        type(first, R.id.et_verify_code, store().lastCode(email));
        // Both password fields get the same text, because a mismatch keeps the form on step 1 (see
        // the step-one test).
        type(first, R.id.et_pwd, "media2024pass");
        type(first, R.id.et_re_pwd, "media2024pass");
        ((CheckBox) first.findViewById(R.id.cb_agreement)).setChecked(true);
        first.findViewById(R.id.tv_confirm).performClick();
        app.run(1500);
    }

    /** Step 2: name and intro, and an avatar picked from the gallery and cropped. */
    private void profile(FragmentActivity form, String name) throws Exception {
        View second = page(form, SecondStepFragment.class);
        type(second, R.id.et_news_title, name);
        type(second, R.id.et_introduce, "Daily charts and on-chain notes.");
        second.findViewById(R.id.iv_header).performClick();
        app.run(300);
        // Clicking the avatar opens a list dialog. The item at position 1 is the one whose click
        // starts the gallery pick asserted below.
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        app.run(300);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("avatar.png", Color.rgb(30, 111, 255)))));
        app.run(300);
        // the system's crop screen writes the square picture where it was asked to
        Intent crop = shadowOf(form).getNextStartedActivity();
        // After the pick, the form starts the crop action and names an output Uri for the result.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A picture is written in the cache under the last path segment of that output Uri. The
        // result then carries no data, as the form reads the picture by its name.
        picture(output.getLastPathSegment(), Color.rgb(30, 111, 255));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
        // This gives the upload of the cropped avatar time to finish before the profile page is
        // confirmed.
        app.run(1500);
        second.findViewById(R.id.tv_confirm).performClick();
        app.run(500);
    }

    /** The picture the form asks the gallery for (an ID photo or a logo). */
    private void answerPick(FragmentActivity form, String name) throws Exception {
        // The pick is the activity started by the click that came just before this call, so this
        // helper must follow that click directly.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(name, Color.DKGRAY))));
        app.run(1500);
    }

    /** Step 3 of a personal author: real name, phone and its code, ID number and photo. */
    private void personalDetails(FragmentActivity form) throws Exception {
        // The personal third page is looked up by OrganizationStepFragment, because that is the
        // fragment class whose view holds these fields.
        View third = page(form, OrganizationStepFragment.class);
        type(third, R.id.et_name, "Alice Liddell");
        type(third, R.id.et_phone, "13800001111");
        third.findViewById(R.id.tv_get_code).performClick();
        app.run(1000);
        // The phone code is read the same way as the email code, keyed by the phone number.
        type(third, R.id.et_msg_code, store().lastCode("13800001111"));
        type(third, R.id.et_id_code, "110101199001011234");
        third.findViewById(R.id.iv_card).performClick();
        // The ID photo upload is given its time inside answerPick, before the page is confirmed.
        answerPick(form, "id-photo.png");
        third.findViewById(R.id.tv_confirm).performClick();
        app.run(1500);
    }

    @Test
    public void job207_aPersonalAuthorApplicationIsStoredAndWaitsForReview() throws Exception {
        FragmentActivity form = openApplication(true);
        assertEquals(1, step(form));
        register(form, "alice.media@example.com");
        assertEquals(2, step(form));
        // The register call's type parameter tells the kind of author: "1" for a personal one
        // here, "2" for an organisation in the next test.
        assertEquals("1", AppTestRule.server().calls("mediaplatform/register").get(0).param("type"));
        profile(form, "Alice on Markets");
        assertEquals(3, step(form));
        personalDetails(form);

        assertEquals(4, step(form));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_step_4)).isChecked());
        // The review status "1" read below is what the stored application holds after the last
        // step, while it waits for review.
        JsonObject creator = creator(ALICE);
        assertEquals("1", creator.get("review_status").getAsString());
        assertEquals("Alice on Markets", creator.get("nick_name").getAsString());
        assertEquals("13800001111", creator.get("mobile").getAsString());
        // the cropped avatar and the ID photo, as uploaded
        assertTrue(creator.get("avatar").getAsString(), creator.get("avatar").getAsString().matches(".*-avatar_crop_\\d+\\.jpg"));
        assertTrue(creator.get("id_front_photo").getAsString().endsWith("id-photo.png"));
    }

    @Test
    public void job208_anOrganisationGivesItsLinksAndLogoInsteadOfAnId() throws Exception {
        FragmentActivity form = openApplication(false);
        register(form, "desk@harbor.example");
        assertEquals("2", AppTestRule.server().calls("mediaplatform/register").get(0).param("type"));
        profile(form, "Harbor Research");
        assertEquals(3, step(form));

        // The organisation's third page is found by PersonalStepFragment, again going by the
        // fragment class that holds the fields.
        View third = page(form, PersonalStepFragment.class);
        type(third, R.id.et_name, "Harbor Research Ltd");
        type(third, R.id.et_link, "https://harbor.example/research");
        type(third, R.id.et_we_chat, "harbor_research");
        third.findViewById(R.id.iv_logo).performClick();
        answerPick(form, "logo.png");
        third.findViewById(R.id.tv_confirm).performClick();
        app.run(1500);

        assertEquals(4, step(form));
        JsonObject creator = creator(ALICE);
        // Unlike review_status, type is read here as a number, and the value 2 matches the
        // register type of "2".
        assertEquals(2, creator.get("type").getAsInt());
        assertEquals("1", creator.get("review_status").getAsString());
        assertEquals("harbor_research", creator.get("wechat_id").getAsString());
        assertTrue(creator.get("logo").getAsString().endsWith("logo.png"));
    }

    @Test
    public void job209_aRefusedApplicationIsResubmittedFromTheProfileStep() throws Exception {
        Activity main = Accounts.startSignedIn(app, "carol@example.com");
        // Carol's form is opened through the resubmit screen with the argument 1. Its button leads
        // to the personal form.
        ApplyForFiedActivity.start(main, 1);
        Activity resubmit = app.follow(ApplyForFiedActivity.class.getName(), 10_000);
        resubmit.findViewById(R.id.btn_resub).performClick();
        FragmentActivity form = (FragmentActivity) app.follow(PersonalAuthorActivity.class.getName(), 10_000);
        // A resubmission starts at step 2 with step 2 already checked, so step 1 is skipped and
        // register is never called (see the last assertion).
        assertEquals(2, step(form));
        assertTrue(((CheckBox) form.findViewById(R.id.cb_step_2)).isChecked());

        profile(form, "Carol on Rollups");
        personalDetails(form);
        assertEquals(4, step(form));
        JsonObject creator = creator("carol@example.com");
        assertEquals("1", creator.get("review_status").getAsString());
        assertEquals("Carol on Rollups", creator.get("nick_name").getAsString());
        assertTrue(AppTestRule.server().calls("mediaplatform/register").isEmpty());
    }

    @Test
    public void job232_aFeatureLinkOpensItsDataPageOnItsOwn() throws Exception {
        app.launch();
        // A cold launch goes through the whole start-up, so the main screen is given a much longer
        // limit than the forms.
        Activity main = app.follow("com.welvivia.mytoken.main.MainActivity", 60_000);
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(1).performClick();
        app.run(5000);
        QuoteScreens.tap(main.findViewById(R.id.rv_nav), "More");
        Activity features = app.follow(FunctionNavigationActivity.class.getName(), 20_000);
        QuoteScreens.tap(features.getWindow().getDecorView(), "Plates");

        Activity page = app.follow(ContainerActivity.class.getName(), 20_000);
        // The container's toolbar title repeats the label that was tapped.
        assertEquals("Plates", ((BaseToolbarActivity) page).toolbar.getTitle().toString());
        List<String> shown = QuoteScreens.texts(page.getWindow().getDecorView());
        // the sectors ranked by their change, with each leading coin
        assertTrue(shown.toString(), shown.contains("Meme") && shown.contains("Layer 2") && shown.contains("DOGE +8.92%"));
    }

    @Test
    public void stepOneKeepsTheApplicantUntilThePasswordsMatchAndTheEmailCodeIsRight() throws Exception {
        FragmentActivity form = openApplication(true);
        View first = page(form, FirstStepFragment.class);
        type(first, R.id.et_email, "alice.media@example.com");
        first.findViewById(R.id.tv_get_code).performClick();
        app.run(1000);
        String code = store().lastCode("alice.media@example.com");
        type(first, R.id.et_verify_code, code);
        type(first, R.id.et_pwd, "media2024pass");
        // The repeat password lacks the last letter, so the form shows its mismatch toast and
        // sends nothing to register.
        type(first, R.id.et_re_pwd, "media2024pas");
        ((CheckBox) first.findViewById(R.id.cb_agreement)).setChecked(true);
        first.findViewById(R.id.tv_confirm).performClick();
        app.run(1000);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestRule.server().calls("mediaplatform/register").isEmpty());

        type(first, R.id.et_re_pwd, "media2024pass");
        // This picks a code that is sure to be wrong: if the real code is "000000" it types
        // "111111", and otherwise "000000".
        type(first, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        first.findViewById(R.id.tv_confirm).performClick();
        app.run(1500);
        assertEquals(1, step(form));
        // With the code refused, no creator object is stored on the account.
        assertNull(creator(ALICE));
    }

    @Test
    public void theProfileStepNeedsAnAvatar() throws Exception {
        FragmentActivity form = openApplication(true);
        register(form, "alice.media@example.com");
        View second = page(form, SecondStepFragment.class);
        type(second, R.id.et_news_title, "Alice on Markets");
        type(second, R.id.et_introduce, "Daily charts and on-chain notes.");
        // The title and introduction are filled but no avatar is chosen, so only the avatar check
        // can stop the confirm.
        second.findViewById(R.id.tv_confirm).performClick();
        app.run(500);
        assertEquals("请选择上传头像", ShadowToast.getTextOfLatestToast());
        assertEquals(2, step(form));
        // Step 1 has already registered, so a creator object exists even though the profile step
        // was refused.
        assertNotNull(creator(ALICE));
    }
}
