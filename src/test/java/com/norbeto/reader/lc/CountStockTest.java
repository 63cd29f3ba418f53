/*
 * Runs the count-stock flow the way a user does, through AppRun. It logs in as admin, opens tile
 * 5, and scans in two rounds. It then asks for the count while the network is down and turns the
 * device before that request fails. On the count screen that comes back, it removes the third row
 * and submits with save_next. It checks that the server's stock history got one entry listing A1,
 * A2 and A5, without UNKNOWN.
 */
package com.norbeto.reader.lc;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.countstock.CountStockFragment;
import com.norbeto.reader.lc.countstock.CountStockResultFragment;
import com.norbeto.reader.lc.menu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CountStockTest {
    /**
     * UNKNOWN is kept out of what is submitted: the history expected at the end lists only the
     * other three tags, in scan order.
     */
    static final String A1 = "E2801170000002000000A001", A2 = "E2801170000002000000A002",
            A5 = "E2801170000002000000A005", UNKNOWN = "E2801170000002000000FFFF";

    @Test
    public void countStockCountsAndSubmits() {
        Activity main = AppRun.openTile(5);
        CountStockFragment scan = (CountStockFragment) AppRun.screen(main);

        // With three tags in the field, the scan list must reach exactly 3 rows before more tags
        // arrive.
        AppRun.tagsInField(A1, A2, UNKNOWN);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        RecyclerView scanned = scan.getView().findViewById(R.id.list);
        AppRun.waitFor("three tags listed", () -> scanned.getAdapter().getItemCount() == 3);
        // The second field holds the first three tags again plus A5, yet the list goes from 3 to
        // only 4 rows, so a tag already listed is not added a second time.
        AppRun.tagsInField(A1, A2, A5, UNKNOWN);
        AppRun.waitFor("the tag put in the field later", () -> scanned.getAdapter().getItemCount() == 4);
        // The device turned while the count is asked, which then fails: the count screen comes
        // back with the scanned tags and counts again.
        Activity turned = AppRun.turnWhileAsking(main, R.id.count);
        CountStockResultFragment count = (CountStockResultFragment) AppRun.screen(turned);
        RecyclerView rows = count.getView().findViewById(R.id.list);
        // This waits rather than asserting at once, because the count asked after the turn is
        // answered on an io thread.
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 3);
        String counted = AppRun.texts(rows);
        assertTrue(counted, counted.contains("Bed Sheet") && counted.contains("Bath Towel") && counted.contains("Linen not available"));

        // Row 2 is taken to be the "Linen not available" one, and its ImageButton removes it; the
        // final history shows UNKNOWN gone.
        View notAvailable = AppRun.row(rows, 2);
        AppRun.tap(AppRun.find(notAvailable, ImageButton.class));
        AppRun.option(turned, R.id.save_next);
        // Saving runs off the main thread. A history size of exactly 1 means one submission was
        // stored.
        AppRun.waitFor("the stock saved", () -> AppRun.server.store.stockHistory.size() == 1);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(turned) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Count stock successful"));
        // Scan order is kept, and A5 comes last as the tag added in the second round.
        assertEquals(Arrays.asList(A1, A2, A5), AppRun.server.store.stockHistory.get(0));
    }
}
