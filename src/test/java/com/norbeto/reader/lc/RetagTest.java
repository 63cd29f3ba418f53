/*
 * Drives the retag screen opened from the third menu tile, whose tab 0 holds RetagFragment and tab
 * 1 ReSerialFragment. The helpers retag and reserial fill a page by putting tags in the reader's
 * field and tapping the scan icon; save then sends the change to AppRun.server, whose store is
 * read to check that a linen moved to a new tag keeping its id, or received the typed serial. Some
 * tests press save and turn the device at once, then check that the save still reached the store
 * and that the pages on the new activity keep working.
 */
package com.norbeto.reader.lc;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.menu.MainMenuFragment;
import com.norbeto.reader.lc.retag.ReSerialFragment;
import com.norbeto.reader.lc.retag.RetagFragment;
import com.norbeto.reader.lc.retag.RetagMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class RetagTest {
    /**
     * A3 and A5 belong to linens 3 and 5; NEW and NEW2 have no linen until a retag moves one onto
     * them.
     */
    static final String A1 = "E2801170000002000000A001", A3 = "E2801170000002000000A003",
            A5 = "E2801170000002000000A005", NEW = "E2801170000002000000F001",
            NEW2 = "E2801170000002000000F002";

    @Test
    public void reserialStoresTheTypedSerial() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        reserial(openPage(main, 1), A1, "SN-NEW-1");
        AppRun.option(main, R.id.save);
        // The store is checked before the dialog, since the serial must be written whatever the
        // screen shows.
        AppRun.waitFor("the serial stored", () -> "SN-NEW-1".equals(AppRun.server.store.linen(A1).serialNumber));
        AppRun.waitFor("the result", () -> AppRun.dialogTexts().contains("Bed Sheet has been renew serial"));
    }

    @Test
    public void retagMovesTheLinenToTheNewTag() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        View page = openPage(main, 0);

        retag(page, A3, NEW);
        AppRun.option(main, R.id.save);
        AppRun.waitFor("the linen moved", () -> AppRun.server.store.linen(NEW) != null);
        // The linen keeps its id 3 on the new tag, and the old tag no longer finds any linen.
        assertEquals(3, AppRun.server.store.linen(NEW).id);
        assertNull(AppRun.server.store.linen(A3));
        AppRun.waitFor("the result", () -> AppRun.dialogTexts().contains("Bed Sheet has been retag"));
    }

    /** Opened again after the reserial page was last shown; a new tag already in use is refused. */
    @Test
    public void retagOntoATagInUseShowsTheRefusal() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        openPage(main, 1);
        // Leaves the screen while the reserial page was last shown, so the retag page is opened
        // again from a fresh screen.
        main.onBackPressed();
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        View page = openPage(main, 0);

        retag(page, A3, A5);
        AppRun.option(main, R.id.save);
        AppRun.waitFor("the refusal", () -> AppRun.dialogTexts().contains("already in use"));
        // Refused: A3 still belongs to linen 3 and A5 to linen 5.
        assertEquals(3, AppRun.server.store.linen(A3).id);
        assertEquals(5, AppRun.server.store.linen(A5).id);
    }

    /** The device turned while a reserial, then a retag, is still out; each page goes on after. */
    @Test
    public void aTurnedDeviceDropsTheSaveStillOut() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        reserial(openPage(main, 1), A1, "SN-NEW-1");
        AppRun.optionNow(main, R.id.save);
        Activity turned = AppRun.rotate();
        // The save pressed before the turn still reaches the store.
        AppRun.waitFor("the serial stored", () -> "SN-NEW-1".equals(AppRun.server.store.linen(A1).serialNumber));
        AppRun.answered();

        // Pages are found by type on the new activity, since views found through the old activity
        // belong to its screen.
        reserial(page(turned, ReSerialFragment.class), A3, "SN-NEW-3");
        AppRun.option(turned, R.id.save);
        AppRun.waitFor("the result", () -> AppRun.dialogTexts().contains("Bed Sheet has been renew serial"));
        assertEquals("SN-NEW-3", AppRun.server.store.linen(A3).serialNumber);

        TabLayout tabs = AppRun.screen(turned).getView().findViewById(R.id.tabs);
        AppRun.tap(tabs.getTabAt(0).view);
        retag(page(turned, RetagFragment.class), A3, NEW);
        AppRun.optionNow(turned, R.id.save);
        Activity last = AppRun.rotate();
        AppRun.waitFor("the linen moved", () -> AppRun.server.store.linen(NEW) != null);
        AppRun.answered();

        // The old tag's field keeps its text through the turn; Refresh clears the page.
        AppRun.option(last, R.id.refresh);
        // After Refresh the page takes a new pair of tags: linen 5 moves from A5 onto NEW2.
        retag(page(last, RetagFragment.class), A5, NEW2);
        AppRun.option(last, R.id.save);
        AppRun.waitFor("the result", () -> AppRun.dialogTexts().contains("has been retag"));
        assertEquals(5, AppRun.server.store.linen(NEW2).id);
    }

    /** The view of the retag screen's page of this type. */
    private static View page(Activity main, Class<?> type) {
        // Finds the page by its type among the screen's child fragments, not by position, which
        // also works after a turn.
        for (Fragment f : AppRun.screen(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails the test when no child fragment of that type exists.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the action-bar item as a user does: the item's own listener first, then the activity's. */

    /** Taps the retag tile, then the tab of the page; the page's view. */
    private static View openPage(Activity main, int tab) {
        RecyclerView tiles = main.findViewById(R.id.mainrcl);
        // Row 2 of the main menu is the retag tile.
        AppRun.tapRow(tiles, 2);
        RetagMainFragment screen = (RetagMainFragment) AppRun.screen(main);
        TabLayout tabs = screen.getView().findViewById(R.id.tabs);
        AppRun.tap(tabs.getTabAt(tab).view);
        // Takes the page by tab index, which assumes the child fragments are listed in tab order.
        return screen.getChildFragmentManager().getFragments().get(tab).getView();
    }

    /** Scans the tag on the reserial page and types the new serial. */
    private static void reserial(View page, String tagId, String serial) {
        // The tag must be in the field before the scan icon is tapped, so that the scan reads it.
        AppRun.tagsInField(tagId);
        AppRun.tapAround(page.findViewById(R.id.scan_icon));
        TextView tag = page.findViewById(R.id.newtag_textT);
        // The serial is typed only once the scanned tag is shown on the page.
        AppRun.waitFor("the tag shown", () -> tagId.equals(tag.getText().toString()));
        ((EditText) page.findViewById(R.id.newserialText)).setText(serial);
    }

    /** Scans the old tag alone, then with the new one in the field too. */
    private static void retag(View page, String oldTag, String newTag) {
        // The old tag is scanned alone first so it fills the old-tag field.
        AppRun.tagsInField(oldTag);
        AppRun.tapAround(page.findViewById(R.id.scan_icon));
        TextView old = page.findViewById(R.id.oldtag_text);
        AppRun.waitFor("the old tag shown", () -> oldTag.equals(old.getText().toString()));
        // No second tap: the wait below relies on the running scan to pick up the new tag from the
        // field and show it in the new-tag field.
        AppRun.tagsInField(oldTag, newTag);
        TextView fresh = page.findViewById(R.id.newtag_textT_forRetag);
        AppRun.waitFor("the new tag shown", () -> newTag.equals(fresh.getText().toString()));
    }
}
