/*
 * Exercises two helpers inside a Robolectric activity. PinActions.showMoreMenu opens a sheet that
 * shows the pin title, dims the window and picks its buttons by the pin's reqSrc.
 * PinImageLoader.showImage draws a colour taken from a colour string. Each menu case takes the
 * latest dialog and closes it before the next.
 */
package com.jd.lib.vangoph.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.vangoph.R;
import com.jd.lib.vangoph.model.Interest;
import com.jingdong.common.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PinActionsMenuTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private Dialog showMenu(int reqSrc) {
        Interest pin = new Interest();
        pin.title = "Blue vase";
        pin.reqSrc = reqSrc;
        PinActions.showMoreMenu(activity, new View(activity), pin);
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shown(Dialog dialog, int id) {
        // A missing id makes findViewById return null and this line throw, so it also checks that
        // the button exists.
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void moreMenuOffersTheActionsOfEachSourceAndCloses() {
        // Rows are {reqSrc, add, refuse, delete}, with 1 meaning VISIBLE; for example, source 3
        // shows only delete.
        int[][] expected = {{1, 1, 1, 0}, {2, 1, 0, 0}, {3, 0, 0, 1}};
        for (int[] row : expected) {
            Dialog dialog = showMenu(row[0]);
            assertTrue(dialog.isShowing());
            assertEquals("Blue vase", ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
            // While the sheet is up, the activity window is dimmed to alpha 0.4, and closing
            // restores 1.0.
            assertEquals(0.4f, activity.getWindow().getAttributes().alpha, 0.001f);
            assertEquals(row[1] == 1, shown(dialog, R.id.add_to_collect));
            assertEquals(row[2] == 1, shown(dialog, R.id.refuse_push));
            assertEquals(row[3] == 1, shown(dialog, R.id.del_collect));
            dialog.findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0.001f);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void malformedColourFallsBackToGrey() {
        // A string that is not a colour draws the fallback fill, while a valid #RRGGBB string
        // draws that colour at full alpha.
        assertEquals(0xFFE1E1E1, drawnColour("blue"));
        assertEquals(0xFF336699, drawnColour("#336699"));
    }

    private int drawnColour(String colour) {
        SimpleDraweeView image = new SimpleDraweeView(activity);
        activity.setContentView(image);
        PinImageLoader.showImage(colour, null, image);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out to 20×20 by hand gives the view bounds to draw into; the centre
        // pixel then shows the fill.
        image.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        image.layout(0, 0, 20, 20);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return bitmap.getPixel(10, 10);
    }
}
