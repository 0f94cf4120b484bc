/*
 * Opens ReasonDialogs' list dialog, once with a header and once without, over the same two
 * reasons. The click helper checks every row on screen, including the trailing other-reason row,
 * then clicks the second reason. With a header, list position 0 is disabled and the click
 * dismisses the dialog. Both clicks must report position 1, so the header shifts list positions by
 * one before the callback sees them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.Tc_medical.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReasonDialogsTest {
    /**
     * Collects callback positions from both dialogs in order.
     */
    private final List<Integer> chosen = new ArrayList<Integer>();

    /** The bottom list (header, reasons, other reason) reports the reason's own position. */
    @Test
    public void choosesReason() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] reasons = {"太贵", "太远"};
        ReasonSelectCallback callback = new ReasonSelectCallback() {
            public void onSelected(int position) {
                chosen.add(position);
            }
        };
        Dialog dialog = ReasonDialogs.showReasonDialog(host, "请选择理由", reasons, callback);
        // With the header the clicked row is at list position 2, yet the callback is expected to
        // get 1.
        ListView list = click(dialog, "请选择理由", "太贵", "太远", "其他理由");
        assertFalse(list.getAdapter().isEnabled(0));
        assertFalse(dialog.isShowing());

        // without a header, positions count from the first reason
        click(ReasonDialogs.showReasonDialog(host, null, reasons, callback), "太贵", "太远", "其他理由");
        // Header case: list position 2 reports 1; no header: list position 1 reports 1.
        assertEquals("[1, 1]", chosen.toString());
    }

    /** Checks the rows on screen and clicks the one for "太远". */
    private static ListView click(Dialog dialog, String... rows) {
        // Lets the dialog lay out its list so child views exist to count.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) dialog.findViewById(R.id.listViewReasonItems);
        // Every row must be laid out as a child at once, so the child index equals the adapter
        // position.
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((TextView) list.getChildAt(i).findViewById(R.id.ItemsLabelText)).getText());
        }
        int p = Arrays.asList(rows).indexOf("太远");
        // The position is passed as the child index, which matches the adapter position because
        // all rows are on screen; the id is 0.
        list.performItemClick(list.getChildAt(p), p, 0);
        return list;
    }
}
