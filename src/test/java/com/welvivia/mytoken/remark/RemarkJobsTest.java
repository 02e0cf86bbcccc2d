/*
 * Robolectric tests for the notes kept on a coin: each test signs in, opens Bitcoin's detail, taps
 * its note icon, acts on the note screens, and then compares what the list shows with what the
 * server state holds. The helpers come in two sides. shownNotes, row and rowOf read the
 * RecyclerView rows in adapter order. storedNotes and storedNote read the remarks array of the
 * account record in AppTestRule.server().state(). tapMenu and dialogButton press toolbar items and
 * the buttons of whichever confirmation dialog is showing, so each step runs without touch
 * coordinates. All tests of the class write their screen captures into one remark folder.
 */
package com.welvivia.mytoken.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.testing.Accounts;
import com.welvivia.mytoken.testing.AppTestRule;
import com.welvivia.mytoken.testing.Views;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Remarks, jobs 212-214: a signed-in user opens a coin from the start, taps the note icon of its
 * detail and lists, adds, edits and deletes the notes on it; the stand-in server keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemarkJobsTest {
    /**
     * The signed-in account, whose server record storedNotes and storedNote find by its email
     * field.
     */
    private static final String ALICE = "alice@example.com";

    /**
     * Every test of this class writes its captures into the same remark folder under screens.dir,
     * which defaults to target/screens.
     */
    @Rule
    public final AppTestRule app = new AppTestRule()
            .saveScreens(new File(System.getProperty("screens.dir", "target/screens"), "remark"));

    /** The start signed in, Bitcoin's detail, then its note icon: the notes on Bitcoin. */
    private MemorandumActivity openBitcoinNotes() throws Exception {
        Activity main = Accounts.startSignedIn(app, ALICE);
        // Coin id 1 is passed as a string, and the first list request is later checked for the
        // same value as currency_id.
        CoinDetailActivity.toDetail(main, "1");
        Activity detail = app.follow(CoinDetailActivity.class.getName(), 30_000);
        detail.findViewById(R.id.action_remark).performClick();
        // The result is cast, so if a different activity ends up on top the test fails here with a
        // ClassCastException.
        return (MemorandumActivity) app.follow(MemorandumActivity.class.getName(), 15_000);
    }

    /** The notes the list shows, in order. */
    private static List<String> shownNotes(MemorandumActivity notes) {
        RecyclerView list = notes.findViewById(R.id.rv_data);
        List<String> out = new ArrayList<>();
        // The loop runs over every adapter position rather than over child views, and row asserts
        // that each position is laid out, so a list longer than the screen fails instead of being
        // cut short.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(notes, i).findViewById(R.id.tv_remark)).getText().toString());
        }
        return out;
    }

    private static View row(MemorandumActivity notes, int position) {
        RecyclerView list = notes.findViewById(R.id.rv_data);
        // Returns null for a position without a bound view, and the next line turns that into a
        // failure naming the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " laid out", holder);
        return holder.itemView;
    }

    private static View rowOf(MemorandumActivity notes, String note) {
        // indexOf picks the first row with exactly this text, so when two notes are the same only
        // the first can be reached.
        int i = shownNotes(notes).indexOf(note);
        assertTrue(note + " not shown in " + shownNotes(notes), i >= 0);
        return row(notes, i);
    }

    /** The notes the server keeps for the account, as note text. */
    private static List<String> storedNotes() throws Exception {
        List<String> out = new ArrayList<>();
        // The server state is read afresh at each call, so the result includes every request the
        // app has made up to then, in the stored array's order.
        for (JsonElement e : AppTestRule.server().state().account("email", ALICE).getAsJsonArray("remarks")) {
            out.add(e.getAsJsonObject().get("note").getAsString());
        }
        return out;
    }

    private static JsonObject storedNote(String note) throws Exception {
        for (JsonElement e : AppTestRule.server().state().account("email", ALICE).getAsJsonArray("remarks")) {
            // Notes are matched by exact text; the first match is returned, or null after the
            // loop, which callers check with assertNotNull.
            if (note.equals(e.getAsJsonObject().get("note").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Taps the toolbar's menu item of this id, as the user taps it in the toolbar. */
    private static void tapMenu(BaseToolbarActivity activity, int id) {
        // performIdentifierAction returns false when no item has the id, so a missing menu item
        // fails the test instead of doing nothing.
        assertTrue("no menu item", activity.toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /** The button of the confirmation dialog the activity shows. */
    private static View dialogButton(FragmentActivity activity, int id) {
        // Only the support fragment manager is searched, and the first DialogFragment whose dialog
        // is showing is used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                // The id is looked up in the dialog's window, so an id outside the dialog gives
                // null and the caller's cast or click fails.
                return ((DialogFragment) fragment).getDialog().findViewById(id);
            }
        }
        throw new AssertionError("no dialog shown");
    }

    @Test
    public void job212_theCoinsNotesListAndOneIsDeletedFromItsRow() throws Exception {
        MemorandumActivity notes = openBitcoinNotes();
        assertTrue(Views.texts(notes), Views.texts(notes).contains("Bitcoin"));
        // get(0) is the first list request, the one made when the screen opened, and it must name
        // coin 1.
        assertEquals("1", AppTestRule.server().calls("usercurrencynote/list").get(0).param("currency_id"));
        // Bitcoin's two notes, newest first; the note on no coin is not among them
        assertEquals(java.util.Arrays.asList("Took half off at 70k", "Add below 60k"), shownNotes(notes));

        rowOf(notes, "Add below 60k").findViewById(R.id.tv_delete).performClick();
        app.run(500);
        // The confirm button's label is checked before it is pressed.
        assertEquals("Delete", ((TextView) dialogButton(notes, R.id.tv_next)).getText().toString());
        dialogButton(notes, R.id.tv_next).performClick();
        // run(1500) gives the delete request and the list update time to finish before both sides
        // are read.
        app.run(1500);

        assertEquals(java.util.Collections.singletonList("Took half off at 70k"), shownNotes(notes));
        // The server also keeps a note that is on no coin, so its list has two entries while the
        // screen shows one.
        assertEquals(java.util.Arrays.asList("Took half off at 70k", "Check funding rates on Fridays"), storedNotes());
    }

    @Test
    public void job213_aNewNoteWrittenFromTheCoinsNotesIsKeptOnThatCoin() throws Exception {
        MemorandumActivity notes = openBitcoinNotes();
        notes.findViewById(R.id.tv_add_record).performClick();
        NewRemarkActivity write = (NewRemarkActivity) app.follow(NewRemarkActivity.class.getName(), 10_000);
        assertTrue(Views.texts(write), Views.texts(write).contains("Bitcoin (BTC)"));

        ((EditText) write.findViewById(R.id.et_remark)).setText("  Watch the halving  ");
        // The text set above has spaces on both ends, and the assertions below expect the note to
        // be shown and stored without them.
        tapMenu(write, R.id.action_save);
        // The returned activity is not used: the assertions keep reading the notes instance from
        // before, so they rely on the list screen being resumed rather than replaced.
        app.follow(MemorandumActivity.class.getName(), 10_000);

        assertEquals("Watch the halving", shownNotes(notes).get(0));
        // The two earlier notes plus the new one make 3, with the new one first.
        assertEquals(3, shownNotes(notes).size());
        // currency_id is read with getAsString, so it matches whether the server stored it as a
        // number or as a string.
        assertEquals("1", storedNote("Watch the halving").get("currency_id").getAsString());
    }

    @Test
    public void job214_aNoteIsOpenedEditedAndThenDeleted() throws Exception {
        MemorandumActivity notes = openBitcoinNotes();
        // The tap goes to the row's body rather than to its delete control, so the note opens
        // instead of being deleted.
        Views.tap(rowOf(notes, "Add below 60k").findViewById(R.id.ll_content));
        RemarkInfoActivity info = (RemarkInfoActivity) app.follow(RemarkInfoActivity.class.getName(), 10_000);
        EditText text = info.findViewById(R.id.tv_remark);
        assertEquals("Add below 60k", text.getText().toString());
        // On this screen the coin label has no space before the bracket, unlike the writing
        // screen's label.
        assertTrue(Views.texts(info), Views.texts(info).contains("Bitcoin(BTC)"));

        text.setText("Add below 58k");
        tapMenu(info, R.id.action_save);
        app.follow(MemorandumActivity.class.getName(), 10_000);
        // The edited note keeps its place in the list: it stays second, after the newer note.
        assertEquals(java.util.Arrays.asList("Took half off at 70k", "Add below 58k"), shownNotes(notes));
        assertNotNull(storedNote("Add below 58k"));

        Views.tap(rowOf(notes, "Took half off at 70k").findViewById(R.id.ll_content));
        info = (RemarkInfoActivity) app.follow(RemarkInfoActivity.class.getName(), 10_000);
        info.findViewById(R.id.tv_delete).performClick();
        app.run(500);
        // Deleting from the note's own screen uses the same confirm button, found here through the
        // info activity's fragments.
        dialogButton(info, R.id.tv_next).performClick();
        app.follow(MemorandumActivity.class.getName(), 10_000);
        assertEquals(java.util.Collections.singletonList("Add below 58k"), shownNotes(notes));
        assertFalse(storedNotes().contains("Took half off at 70k"));
    }

    @Test
    public void aBlankNoteIsNotSentAndTooLongANoteIsRefusedWithTheServersReason() throws Exception {
        MemorandumActivity notes = openBitcoinNotes();
        notes.findViewById(R.id.tv_add_record).performClick();
        NewRemarkActivity write = (NewRemarkActivity) app.follow(NewRemarkActivity.class.getName(), 10_000);

        ((EditText) write.findViewById(R.id.et_remark)).setText("   ");
        // A text of only spaces must not lead to any create request.
        tapMenu(write, R.id.action_save);
        app.run(1500);
        assertTrue(AppTestRule.server().calls("usercurrencynote/create").isEmpty());

        // The loop appends 10-character pieces while the length is at most 500, so after 50 pieces
        // reach exactly 500 one more is added, giving 510 characters.
        StringBuilder tooLong = new StringBuilder();
        while (tooLong.length() <= 500) tooLong.append("long note ");
        ((EditText) write.findViewById(R.id.et_remark)).setText(tooLong);
        tapMenu(write, R.id.action_save);
        app.run(1500);
        // The toast must carry the server's refusal text, so the limit is enforced by the server's
        // answer.
        assertEquals("A note has at most 500 characters", ShadowToast.getTextOfLatestToast());
        // isFinishing is false, so the writing screen stayed open after the refusal and the typed
        // text remains.
        assertFalse(write.isFinishing());
        // Still the three notes the account started with: neither save attempt added one.
        assertEquals(3, storedNotes().size());
    }

    @Test
    public void leavingAnEditedNoteWithoutSavingKeepsTheEditAsADraftOnTheDevice() throws Exception {
        MemorandumActivity notes = openBitcoinNotes();
        Views.tap(rowOf(notes, "Add below 60k").findViewById(R.id.ll_content));
        RemarkInfoActivity info = (RemarkInfoActivity) app.follow(RemarkInfoActivity.class.getName(), 10_000);
        ((EditText) info.findViewById(R.id.tv_remark)).setText("Add below 55k?");
        // Back with unsaved text brings up a prompt, whose question is in tv_content, and
        // tv_cancel declines saving.
        info.onBackPressed();
        app.run(500);
        assertEquals("Save your changes to this note?",
                ((TextView) dialogButton(info, R.id.tv_content)).getText().toString());
        dialogButton(info, R.id.tv_cancel).performClick();
        app.follow(MemorandumActivity.class.getName(), 10_000);

        // the server keeps the note as it was; reopened, the note shows the draft
        assertNotNull(storedNote("Add below 60k"));
        // Reopened from the list, the field must show the draft kept on the device rather than the
        // server's unchanged text.
        Views.tap(rowOf(notes, "Add below 60k").findViewById(R.id.ll_content));
        info = (RemarkInfoActivity) app.follow(RemarkInfoActivity.class.getName(), 10_000);
        assertEquals("Add below 55k?", ((EditText) info.findViewById(R.id.tv_remark)).getText().toString());
    }
}
