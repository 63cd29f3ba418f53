package com.norbeto.reader.lc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.fragments.QaqcFragment;
import com.norbeto.reader.lc.fragments.RfidScanFragment;
import com.norbeto.reader.lc.fragments.ScanPackingFragment;
import com.norbeto.reader.lc.menu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * These tests cover the QA&QC multiple-pack and single-pack checks, and the paging of the category
 * list.
 */
@RunWith(AppTestRunner.class)
public class QaqcTest {
    /**
     * UNKNOWN is a tag the store does not hold. It is listed when scanned but falls in no
     * category.
     */
    static final String A1 = "E2801170000002000000A001", A2 = "E2801170000002000000A002",
            A3 = "E2801170000002000000A003", A5 = "E2801170000002000000A005",
            UNKNOWN = "E2801170000002000000FFFF";

    @Test
    public void multiplePackShowsOneRowPerCategory() {
        Activity main = openChoice("Multiple pack");
        RfidScanFragment scan = (RfidScanFragment) AppRun.screen(main);
        // Saving with nothing scanned is refused, and the scan screen stays.
        AppRun.option(main, R.id.save);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Scan RFID first!"));
        assertTrue(AppRun.screen(main) instanceof RfidScanFragment);

        AppRun.tagsInField(A1, A2, A3, A5, UNKNOWN);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        RecyclerView scanned = scan.getView().findViewById(R.id.list);
        AppRun.waitFor("five tags listed", () -> scanned.getAdapter().getItemCount() == 5);
        assertRowsShow(scanned, A1, A2, A3, A5, UNKNOWN);
        // The device turned while the check is asked, which then fails: the result screen comes
        // back with the scanned tags and asks again.
        Activity turned = AppRun.turnWhileAsking(main, R.id.save);
        QaqcFragment result = (QaqcFragment) AppRun.screen(turned);
        RecyclerView rows = result.getView().findViewById(R.id.rcl);
        // Two rows, because UNKNOWN adds no category row.
        AppRun.waitFor("the result", () -> rows.getAdapter().getItemCount() == 2);
        // Bed Sheet (packs of 2): 3 scanned make 1 pack and 1 left over; Bath Towel: 1, no pack.
        assertEquals("BS\nBed Sheet\nStandard packing\n2\nCount\n3\nPacked\n1\nNot in a full pack\n1\n", AppRun.texts(AppRun.row(rows, 0)));
        assertEquals("BT\nBath Towel\nStandard packing\n2\nCount\n1\nPacked\n0\nNot in a full pack\n1\n", AppRun.texts(AppRun.row(rows, 1)));
        // The result screen empties the options menu: the scan screen's Save is not offered again.
        assertFalse(AppRun.texts(turned).contains("Save"));

        // Three Ups lead from the result screen back to the menu.
        for (int i = 0; i < 3; i++) AppRun.option(turned, android.R.id.home);
        assertTrue(AppRun.screen(turned) instanceof MainMenuFragment);
    }

    @Test
    public void singlePackShowsTheChosenCategory() {
        Activity main = openChoice("Single pack");
        RecyclerView categories = AppRun.screen(main).getView().findViewById(R.id.rcl);
        // The first page holds 15 categories. A second page adds one more, Uniform.
        AppRun.waitFor("the categories", () -> categories.getAdapter().getItemCount() == 15);
        AppRun.tapRow(categories, 0);
        ScanPackingFragment scan = (ScanPackingFragment) AppRun.screen(main);

        AppRun.tagsInField(A1, A2, A5);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        RecyclerView scanned = scan.getView().findViewById(R.id.list);
        AppRun.waitFor("three tags listed", () -> scanned.getAdapter().getItemCount() == 3);
        assertRowsShow(scanned, A1, A2, A5);
        // The device turned while the check is asked, which then fails: the result screen comes
        // back with the chosen category and the scanned tags, and asks again.
        Activity turned = AppRun.turnWhileAsking(main, R.id.save);
        QaqcFragment result = (QaqcFragment) AppRun.screen(turned);
        RecyclerView rows = result.getView().findViewById(R.id.rcl);
        AppRun.waitFor("the result", () -> rows.getAdapter().getItemCount() == 1);
        // The pack of Bed Sheets holds 2 of them (1 full pack) and a Bath Towel that misses it.
        assertEquals("BS\nBed Sheet\nStandard packing\n2\nCount\n2\nPacked\n1\nNot in a full pack\n1\n", AppRun.texts(AppRun.row(rows, 0)));
    }

    @Test
    public void categoryPageLostToNetworkErrorIsFetchedAgain() {
        // The device turned while the first page is asked, which then fails: the list comes
        // back and asks again.
        Activity main = AppRun.openTile(6);
        // The network goes down before the choice, so the first category page request fails.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        View choice = withText(AppRun.screen(main).getView(), "Single pack");
        while (!choice.isClickable()) choice = (View) choice.getParent();
        choice.performClick();
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        Activity turned = AppRun.rotate();
        AppRun.answered();
        RecyclerView first = AppRun.screen(turned).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the first page", () -> first.getAdapter().getItemCount() == 15);

        // Back just after a swipe to the end, with the network down: the list that is gone
        // does not ask for the next page.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        // Up comes before the 500 ms wait after the swipe runs out, so the list is gone before it
        // would ask.
        first.scrollBy(0, 5000);
        AppRun.option(turned, android.R.id.home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.answered();
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());

        AppRun.tapAround(withText(AppRun.screen(turned).getView(), "Single pack"));
        RecyclerView categories = AppRun.screen(turned).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the first page", () -> categories.getAdapter().getItemCount() == 15);
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        scrollDown(categories);
        AppRun.waitFor("the warning", () -> AppRun.dialogTexts().contains("Warning"));
        // After the failure the loading row is removed, which leaves the 15 categories.
        AppRun.waitFor("the loading row gone", () -> categories.getAdapter().getItemCount() == 15);

        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        // Scrolling back up lets the next swipe reach the end afresh.
        categories.scrollBy(0, -200);
        scrollDown(categories);
        // The count is 16 as soon as the loading row is in: the page is there once that row is
        // replaced.
        AppRun.waitFor("the second page", () -> categories.getAdapter().getItemCount() == 16
                && categories.getAdapter().getItemViewType(15) != R.layout.item_loading);
        assertEquals("Uniform( UN )\n", AppRun.texts(AppRun.row(categories, 15)));
    }

    /** Logged in, the QA&QC tile, then the choice with this label. */
    private static Activity openChoice(String label) {
        Activity main = AppRun.openTile(6);
        AppRun.tapAround(withText(AppRun.screen(main).getView(), label));
        return main;
    }

    /** The scan list shows each tag as a row of its own, in the order scanned. */
    private static void assertRowsShow(RecyclerView scanned, String... tags) {
        // The row text ends in a newline, which is how AppRun.texts joins view texts.
        for (int i = 0; i < tags.length; i++) assertEquals(tags[i] + "\n", AppRun.texts(AppRun.row(scanned, i)));
    }

    /** A user's swipe to the end of the list, then the moment the list waits before it loads more. */
    private static void scrollDown(RecyclerView list) {
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The first text view that shows exactly this text. */
    private static View withText(View root, String text) {
        // contentEquals compares against whatever CharSequence the view holds, styled or not. The
        // search is depth-first, and it returns null if no view matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
