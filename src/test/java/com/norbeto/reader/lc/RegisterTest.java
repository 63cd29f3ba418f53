/*
 * Drives the Register Linen flow through the UI against AppRun.server: the template list from the
 * first menu tile, the scan screen RegisterLinenFragment2, the count screen RegisterLinenFragment
 * after save, and save_next back to the main menu. The helpers templates, scan and count each wait
 * until their list holds the expected number of rows, so tests call them in screen order and each
 * step only runs once the previous screen's data has arrived. What a registration wrote is checked
 * by reading the server's store directly. Network failures are forced by pointing ApiFactory at
 * AppRun.NO_NETWORK around one action and then restoring the server's URL.
 */
package com.norbeto.reader.lc;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.menu.MainMenuFragment;
import com.norbeto.reader.lc.model.TemplateModel;
import com.norbeto.reader.lc.model.TemplateRespond;
import com.norbeto.reader.lc.register.ui.RegisterLinenFragment;
import com.norbeto.reader.lc.register.ui.RegisterLinenFragment2;
import com.norbeto.reader.lc.register.ui.RegisterViewModel;
import com.norbeto.reader.lc.register.ui.TemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterTest {
    /**
     * In these tests A1 is counted as already registered, while NEW1 and NEW2 count as new until a
     * registration in the same test adds them.
     */
    static final String A1 = "E2801170000002000000A001", NEW1 = "E2801170000002000000E001",
            NEW2 = "E2801170000002000000E002";

    @Test
    public void registerLinenFromTemplate() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        // Read before anything is registered, so the later check can demand exactly two more
        // linens.
        int seeded = AppRun.server.store.linens.size();
        RecyclerView list = templates(main);
        // The first page holds 10 templates; scrolling past the end and idling lets the list ask
        // for the next page, and 12 is those 10 plus the 2 that the second page brings.
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppRun.waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        assertTrue(AppRun.texts(list).contains("Pool Towel Striped"));

        // The ImageButton inside a row opens that template's detail dialog, whose text must hold
        // every field listed below.
        AppRun.tap(AppRun.find(AppRun.row(list, 0), ImageButton.class));
        String detail = AppRun.dialogTexts();
        for (String field : new String[]{"Bed Sheet King", "TPL-001", "King", "BS-K", "270x290", "White", "Cotton Mills", "Line A", "Q1", "24.5", "200", "White cotton sheet"}) {
            assertTrue(field + " in " + detail, detail.contains(field));
        }
        // The ImageButton in the dialog's Toolbar closes it, as the following assertion confirms.
        AppRun.tap(AppRun.find(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Toolbar.class), ImageButton.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping the row itself, not its button, opens the scan screen for that template.
        AppRun.tapRow(list, 0);
        RecyclerView scanned = scan(main, A1, NEW1, NEW2);
        AppRun.option(main, R.id.save);
        // The three scanned tags give two rows: 2 to register and 1 already registered.
        RecyclerView rows = count(main, 2);
        String counted = AppRun.texts(rows);
        assertTrue(counted, counted.contains("RFID will register\n2\nRFID already registered\n1"));

        // The second row's button removes the already registered tag, so the scan screen's list,
        // still held from before, drops from 3 to 2.
        AppRun.tap(AppRun.find(AppRun.row(rows, 1), ImageButton.class));
        assertEquals(2, scanned.getAdapter().getItemCount());
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("2 Bed Sheet King has been registered"));
        // Exactly the two new tags are added, each tied to template 1, placed at LINEN_CENTER,
        // with status clean and registeredBy 1.
        assertEquals(seeded + 2, AppRun.server.store.linens.size());
        for (String tag : new String[]{NEW1, NEW2}) {
            Store.Linen linen = AppRun.server.store.linen(tag);
            assertEquals(1, linen.template);
            assertEquals(Store.LINEN_CENTER, linen.place);
            assertEquals("clean", linen.status);
            assertEquals(1, linen.registeredBy);
        }

        AppRun.tapRow(templates(main), 0);
        scan(main, A1, NEW1, NEW2);
        AppRun.option(main, R.id.save);
        // The same three tags scanned again now give a single row, since all 3 are registered.
        assertEquals("RFID already registered\n3\n", AppRun.texts(count(main, 1)));
    }

    @Test
    public void registerIsRefusedWhileTagsAreMissingOrRegistered() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        AppRun.tapRow(templates(main), 1);
        AppRun.option(main, R.id.save);
        // A save with nothing scanned is refused and the scan screen stays.
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Linen is required"));
        assertTrue(AppRun.screen(main) instanceof RegisterLinenFragment2);

        scan(main, A1, NEW1);
        AppRun.option(main, R.id.save);
        RecyclerView rows = count(main, 2);
        AppRun.option(main, R.id.save_next);
        // save_next is refused while the count still shows a row of already registered tags.
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Please delete RFID already registered first!"));

        // Removed here, but registered meanwhile from another reader: the stand-in reports it.
        AppRun.tap(AppRun.find(AppRun.row(rows, 1), ImageButton.class));
        // Adds a linen to the store with only its tag set, so the server sees NEW1 as taken even
        // though the app's count showed it as new.
        Store.Linen other = new Store.Linen();
        other.tagId = NEW1;
        AppRun.server.store.linens.add(other);
        // Read after that add, so the equality below shows the refused save wrote nothing.
        int before = AppRun.server.store.linens.size();
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("the answer", () -> AppRun.dialogTexts().contains("1 linen already registered"));
        // After the refusal the app stays on the count screen instead of returning to the menu.
        assertTrue(AppRun.screen(main) instanceof RegisterLinenFragment);
        assertEquals(before, AppRun.server.store.linens.size());
    }

    /** The device turned on a template's detail, then on the count while a count lost to a network error is still out. */
    @Test
    public void aTurnedDeviceKeepsTheTemplateAndTheLinensAndDropsTheCountStillOut() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        AppRun.tap(AppRun.find(AppRun.row(templates(main), 0), ImageButton.class));
        String detail = AppRun.dialogTexts();
        assertTrue(detail, detail.contains("TPL-001"));
        Activity turned = AppRun.rotate();
        // The detail dialog is shown again on the new activity with the same text.
        assertEquals(detail, AppRun.dialogTexts());
        AppRun.tap(AppRun.find(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Toolbar.class), ImageButton.class));

        RecyclerView list = ((TemplateFragment) AppRun.screen(turned)).getView().findViewById(R.id.list_template);
        // The list on the new activity has to load its first page again before a row can be
        // tapped.
        AppRun.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        AppRun.tapRow(list, 0);
        scan(turned, NEW1, NEW2);
        // Only the save runs with the network down, so that count request fails; the URL is
        // restored before the turn.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        AppRun.optionNow(turned, R.id.save);
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        Activity again = AppRun.rotate();
        // With the URL back, the count screen on the new activity shows a single row for the two
        // new tags.
        assertEquals("RFID will register\n2\n", AppRun.texts(count(again, 1)));
        AppRun.answered();
        AppRun.option(again, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(again) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("2 Bed Sheet King has been registered"));
        // The chosen template survives both turns: both tags are registered against template 1.
        for (String tag : new String[]{NEW1, NEW2}) assertEquals(1, AppRun.server.store.linen(tag).template);
    }

    @Test
    public void aNextPageLostToANetworkErrorIsFetchedAgain() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        RecyclerView list = templates(main);
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        list.scrollBy(0, 5000);
        // With the network down, scrolling to the end adds one loading row to the 10 templates.
        assertEquals(11, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppRun.waitFor("the error", () -> AppRun.dialogTexts().contains("Failed to connect"));
        // Once the error dialog appears, the loading row is removed and no page is added.
        assertEquals(10, list.getAdapter().getItemCount());

        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        // Moves the list away from the end so that the next scroll reaches it again and asks for
        // the page anew.
        list.scrollBy(0, -5000);
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        AppRun.waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
    }

    /** Two templates deleted at the back end after the first page: the next page comes back empty. */
    @Test
    public void anEmptyNextPageEndsTheList() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        RecyclerView list = templates(main);
        // Removes the 11th and 12th templates, the whole second page, after the first page of 10
        // has loaded.
        AppRun.server.store.templates.subList(10, 12).clear();
        list.scrollBy(0, 5000);
        assertEquals(11, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The empty page only removes the loading row: the list ends at 10.
        AppRun.waitFor("the spinner gone", () -> list.getAdapter().getItemCount() == 10);
        // No dialog text at all: an empty page is not reported as an error.
        assertEquals("", AppRun.dialogTexts());
    }

    @Test
    public void templateSearchFiltersTheList() {
        AppRun.start("admin");
        AtomicReference<TemplateRespond> answer = new AtomicReference<>();
        // Calls the view model directly without any screen; the callback stores its answer in an
        // AtomicReference so that the waiting test thread sees it.
        new RegisterViewModel().searchTemplates(new RegisterViewModel.TemplateCallback() {
            public void onSuccess(TemplateRespond data) {
                answer.set(data);
            }

            public void onError(Throwable err) {
                // Any error becomes an AssertionError carrying the cause.
                throw new AssertionError(err);
            }
        }, 10, 0, "towel");
        AppRun.waitFor("the templates", () -> answer.get() != null);
        // The lowercase query matches names containing "Towel", so the search is not case
        // sensitive for this query; 4 templates match.
        assertEquals(4, answer.get().getLength());
        for (TemplateModel t : answer.get().getResults()) assertTrue(t.getTemplateName().contains("Towel"));
    }

    /** Taps the Register Linen tile; the template list with its first page. */
    private static RecyclerView templates(Activity main) {
        AppRun.tapRow(main.findViewById(R.id.mainrcl), 0);
        RecyclerView list = ((TemplateFragment) AppRun.screen(main)).getView().findViewById(R.id.list_template);
        // Returns only once the first page of 10 is in, so callers can tap its rows at once.
        AppRun.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    /** Scans these tags on the scan screen; its list once they are all listed. */
    private static RecyclerView scan(Activity main, String... tags) {
        // The cast fails unless a template row was tapped first to open the scan screen.
        RegisterLinenFragment2 scan = (RegisterLinenFragment2) AppRun.screen(main);
        AppRun.tagsInField(tags);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        RecyclerView scanned = scan.getView().findViewById(R.id.list);
        // Expects one row per tag, so the tags passed must be distinct and not already listed.
        AppRun.waitFor("the tags listed", () -> scanned.getAdapter().getItemCount() == tags.length);
        return scanned;
    }

    /** The count screen's rows, once that many are shown. */
    private static RecyclerView count(Activity main, int n) {
        RecyclerView rows = ((RegisterLinenFragment) AppRun.screen(main)).getView().findViewById(R.id.rcl);
        // Waits for exactly n rows: 1 when every scanned tag is in one group, 2 when new and
        // registered tags are mixed.
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == n);
        return rows;
    }
}
