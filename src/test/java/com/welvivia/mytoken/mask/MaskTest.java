/*
 * Robolectric tests of MaskActivity, the overlay that is started with a rectangle to highlight.
 * They check that the highlight is placed at the rectangle's top, that the back key is ignored and
 * the confirm button finishes the overlay, and that nothing starts when no rectangle is given.
 */
package com.welvivia.mytoken.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.testing.AppTestRule;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Job 245: the guide overlay that highlights a part of the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MaskTest {
    @Rule
    public final AppTestRule app = new AppTestRule().saveScreens(new File("target/screens/mask"));

    @Test
    public void job245_maskHighlightsTheGivenPlaceUntilConfirmed() throws Exception {
        // The rectangle spans 0 to 720 pixels across and 240 to 336 down. Its top, 240, is the
        // value the highlight's top margin must equal.
        Activity mask = app.start(c -> MaskActivity.showMask(c, new Rect(0, 240, 720, 336)));
        app.run(200);
        app.save(mask);
        RelativeLayout.LayoutParams place =
                (RelativeLayout.LayoutParams) mask.findViewById(R.id.imgTempMask).getLayoutParams();
        assertEquals(240, place.topMargin);

        // the back key does not take it away; its button does
        mask.onBackPressed();
        // onBackPressed is called directly on the activity; isFinishing staying false shows the
        // key had no effect.
        assertFalse(mask.isFinishing());
        mask.findViewById(R.id.imgOk).performClick();
        assertTrue(mask.isFinishing());
    }

    @Test
    public void withoutAPlaceNoMaskOpens() throws Exception {
        // app.start throws IllegalStateException when the starter launches no activity, which is
        // the expected outcome here. Any other exception still fails the test.
        try {
            app.start(c -> MaskActivity.showMask(c, null));
            throw new AssertionError("a mask opened without a place");
        } catch (IllegalStateException nothingStarted) {
            // the starter started no activity
        }
    }
}
