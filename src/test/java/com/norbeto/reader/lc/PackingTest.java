/*
 * Drives the hotel packing flow through the UI and checks both the screens and the test server's
 * store. The flow opens the packing tile, pages through hotels, opens a hotel's request sheet,
 * scans tags, counts them by linen type and saves a packing. Most steps turn the device mid-flow
 * and check that lists, counts, dialogs and pending requests come back unchanged. Hotel paging is
 * steered by pointing ApiFactory's base URL at the server, at AppRun.NO_NETWORK, or at a local
 * socket that never replies. Each helper acts through AppRun and then waits for a list to reach a
 * known size, advancing the main looper where the app delays work.
 */
package com.norbeto.reader.lc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.countdelivery.ui.DriverInFragment;
import com.norbeto.reader.lc.hotelselect.HotelSelectFragment;
import com.norbeto.reader.lc.hotelselect.PackingFragment;
import com.norbeto.reader.lc.hotelselect.PackingFragment2;
import com.norbeto.reader.lc.menu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PackingTest {
    /**
     * All six tags share the prefix of DriverTest's EPC constant and differ only in their last
     * four characters.
     */
    static final String A1 = "E2801170000002000000A001", A2 = "E2801170000002000000A002",
            A3 = "E2801170000002000000A003", A5 = "E2801170000002000000A005",
            C1 = "E2801170000002000000C001", B1 = "E2801170000002000000B001";

    @Test
    public void packingPacksAgainstARequest() {
        Activity listed = hotelList();
        requestsOf(listed, AppRun.screen(listed).getView().findViewById(R.id.hotelList), 0);
        Activity main = AppRun.rotate();
        // The sheet is looked up again in the recreated activity, so this passes only if the
        // request sheet came back after the turn still listing the first hotel's requests.
        RecyclerView requests = sheetRequests(main, 0);
        // The hotel name and request codes are read from the list's parent view, so the sheet's
        // text outside the rows is checked as well.
        String shown = AppRun.texts((View) requests.getParent());
        assertTrue(shown, shown.contains("Harbour Hotel") && shown.contains("REQ-0001") && shown.contains("REQ-0002"));
        // Position 1 is the second request, which the saved packing below records as REQ-0002 with
        // type 2.
        AppRun.tapRow(requests, 1);

        // C1 is expected to be the not-available tag, since the packing saved later holds only A1,
        // A2 and A5.
        scan(main, A1, A2, A5, C1);
        AppRun.option(main, R.id.save);
        PackingFragment count = (PackingFragment) AppRun.screen(main);
        RecyclerView rows = count.getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 3);
        // Each row gives two lines, its name then its count, in list order; the not-available row
        // is third, so it is row 2 that gets removed below.
        String counted = "Bed Sheet\n2\nBath Towel\n1\nLinen not available\n1\n";
        assertEquals(counted, AppRun.texts(rows));

        AppRun.option(main, R.id.save_next);
        // Save-next is refused while a not-available row remains, and the store still holds only
        // the one packing it had before.
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Please delete linen not available first!"));
        assertEquals(1, AppRun.server.store.packings.size());
        // After the turn the count screen must rebuild the same three rows rather than an empty
        // list.
        Activity turned = AppRun.rotate();
        RecyclerView again = AppRun.screen(turned).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count again", () -> again.getAdapter().getItemCount() == 3);
        assertEquals(counted, AppRun.texts(again));
        AppRun.tap(AppRun.find(AppRun.row(again, 2), ImageButton.class));
        // With the not-available row removed, three linen remain, the figure the result dialog
        // must report.
        savedResultSurvivesATurn(turned, "3 Linen has been packed");

        // Index 1 is the packing just saved; index 0 is the one the store already held.
        Store.Packing packing = AppRun.server.store.packings.get(1);
        assertEquals(Arrays.asList(1L, "REQ-0002", 2, 1L, "open"),
                Arrays.asList(packing.hotelId, packing.tranCode, packing.type, packing.packById, packing.status));
        assertEquals(Arrays.asList(A1, A2, A5), packing.linens);
        // The lookup must return this very object, so a packed tag counts as being in an open
        // packing.
        assertSame(packing, AppRun.server.store.openPackingOf(A5));
        assertEquals("packed", AppRun.server.store.linen(A1).status);
    }

    @Test
    public void hotelListPagesAndShowsDetail() {
        Activity listed = hotelList();
        AppRun.tap(AppRun.row(AppRun.screen(listed).getView().findViewById(R.id.hotelList), 0).findViewById(R.id.hotel_detail));
        Activity main = AppRun.rotate();
        Fragment detail = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HotelDetail");
        String fields = AppRun.texts(detail.getView());
        for (String field : new String[]{"H001", "Harbour Hotel", "Hana Host", "0800001001", "desk@harbour.test", "1 Quay", "Back door"}) {
            assertTrue(fields, fields.contains(field));
        }
        AppRun.tap(AppRun.find(detail.getView(), ImageButton.class));
        assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HotelDetail"));

        RecyclerView hotels = firstPage(main);
        // nextPage scrolls the list in one column, which is why the layout is switched first.
        AppRun.option(main, R.id.menu_switch_layout);
        nextPage(hotels);
        AppRun.waitFor("the second page", () -> hotels.getAdapter().getItemCount() == 12);
        assertTrue(AppRun.texts(AppRun.row(hotels, 11)).contains("Harbour View"));
        // Another scroll after the short second page must not ask for more: three seconds later
        // the list still holds 12 items.
        hotels.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(12, hotels.getAdapter().getItemCount());
    }

    @Test
    public void hotelPagingGetsOverAFailedOrEmptyPage() throws IOException {
        Activity listed = hotelList();
        RecyclerView hotels = AppRun.screen(listed).getView().findViewById(R.id.hotelList);
        AppRun.option(listed, R.id.menu_switch_layout);
        // With no network the next page fails: an error dialog appears and the list drops back to
        // its ten hotels.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        nextPage(hotels);
        AppRun.waitFor("the error shown", () -> AppRun.dialogTexts().contains("Select Hotel"));
        assertEquals(10, hotels.getAdapter().getItemCount());
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        nextPage(hotels);
        AppRun.waitFor("the second page", () -> hotels.getAdapter().getItemCount() == 12);
        // The dialog text shown after the second page loads must read the same once the device has
        // turned; the image button in the latest dialog then closes it.
        String error = AppRun.dialogTexts();
        Activity turned = AppRun.rotate();
        assertEquals(error, AppRun.dialogTexts());
        AppRun.tap(AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageButton.class));

        // The device turned while the next page is asked for; the connection then breaks
        RecyclerView shown = firstPage(turned);
        AppRun.option(turned, R.id.menu_switch_layout);
        // Port 0 picks a free port; this socket never accepts, so a request sent to it waits with
        // no answer while the device turns.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        ApiFactory.INSTANCE.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort() + "/api/v1/");
        nextPage(shown);
        Activity main = AppRun.rotate();
        // The base URL is restored before the socket closes, so the recreated screen fetches its
        // own first page from the real server while the old request breaks.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        silent.close();
        RecyclerView again = firstPage(main);
        AppRun.answered();

        // The device turned while the next page waits to be asked for, which then fails
        AppRun.option(main, R.id.menu_switch_layout);
        // The 2.5 s delay is not waited out, so the next page has not yet been asked for when the
        // device turns.
        scrollToEnd(again);
        Activity last = AppRun.rotate();
        firstPage(last);
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        // Idling three seconds passes the 2.5 s delay, so a page request still pending from before
        // the turn goes out now and fails against no network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.answered();
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        RecyclerView latest = firstPage(last);

        // Two hotels leave the list before the second page is asked for, which then comes back empty.
        Fragment shownBefore = ((FragmentActivity) last).getSupportFragmentManager().findFragmentByTag("Myfragemtn");
        // Removing the hotels at store indices 10 and 11 leaves ten, so the second page comes back
        // empty.
        AppRun.server.store.hotels.subList(10, 12).clear();
        AppRun.option(last, R.id.menu_switch_layout);
        nextPage(latest);
        // An empty page must drop the loading row and keep the ten hotels already listed.
        AppRun.waitFor("the empty page", () -> latest.getAdapter().getItemCount() == 10);
        AppRun.idle();
        // Whatever fragment held the Myfragemtn tag before, if any, must still hold it after the
        // empty page; the dialog texts serve as the failure message.
        assertSame(AppRun.dialogTexts(), shownBefore, ((FragmentActivity) last).getSupportFragmentManager().findFragmentByTag("Myfragemtn"));
    }

    @Test
    public void newPackingWithoutRequestNeedsScannedLinen() {
        Activity main = hotelList();
        RecyclerView hotels = AppRun.screen(main).getView().findViewById(R.id.hotelList);
        RecyclerView requests = requestsOf(main, hotels, 1);
        AppRun.tap(((View) requests.getParent()).findViewById(R.id.newRequest));
        // Saving with nothing scanned is refused with a dialog.
        AppRun.option(main, R.id.save);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Scan RFID first!"));

        scan(main, A3);
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 1);
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        Store.Packing packing = AppRun.server.store.openPackingOf(A3);
        // Position 1 is the hotel with id 2; a packing made without a request gets an empty
        // transaction code and type 1.
        assertEquals(Arrays.asList(2L, "", 1), Arrays.asList(packing.hotelId, packing.tranCode, packing.type));
        assertEquals(Collections.singletonList(A3), packing.linens);
    }

    @Test
    public void countIsRefreshedAndSavedWhileTheDeviceTurns() {
        Activity main = hotelList();
        RecyclerView requests = requestsOf(main, AppRun.screen(main).getView().findViewById(R.id.hotelList), 1);
        AppRun.tap(((View) requests.getParent()).findViewById(R.id.newRequest));
        scan(main, A3, C1);
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 2);
        // C1 first counts as not available while it is held by an open packing.
        assertEquals("Bed Sheet\n1\nLinen not available\n1\n", AppRun.texts(rows));

        // The open packing that held C1 is cancelled, and C1 is back in the clean stock.
        AppRun.server.store.packings.clear();
        AppRun.server.store.linen(C1).status = "clean";
        // Refresh recounts the same tags against the changed store, so C1 now joins the Bed Sheet
        // row.
        AppRun.option(main, R.id.refresh);
        AppRun.waitFor("the new count", () -> AppRun.texts(rows).equals("Bed Sheet\n2\n"));

        // Saved, and the device turned before the answer comes
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.save_next, 0);
        Activity turned = AppRun.rotate();
        AppRun.waitFor("the packing saved", () -> AppRun.server.store.openPackingOf(C1) != null);
        AppRun.answered();
        // After the answer the count screen is still shown, not the menu.
        assertTrue(AppRun.screen(turned) instanceof PackingFragment);
        assertEquals(Arrays.asList(A3, C1), AppRun.server.store.openPackingOf(C1).linens);
    }

    @Test
    public void driverInCountSheetSurvivesATurn() {
        Activity main = AppRun.openTile(3);
        ((EditText) main.findViewById(R.id.txtotp)).setText("123456");
        AppRun.tap(main.findViewById(R.id.confirm_code_button));
        // The PIN screen opens the driver screen only after a delay, so each poll advances the
        // main looper 250 ms.
        AppRun.waitFor("driver in opened", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return AppRun.screen(main) instanceof DriverInFragment;
        });
        AppRun.tagsInField(B1);
        View scanButton = AppRun.screen(main).getView().findViewById(R.id.btn_scan);
        AppRun.tap(scanButton);
        RecyclerView scanned = AppRun.screen(main).getView().findViewById(R.id.list);
        AppRun.waitFor("the tag listed", () -> scanned.getAdapter().getItemCount() == 1);
        AppRun.tap(scanButton);
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 1);
        savedResultSurvivesATurn(main, "Bed Sheet\n1");
    }

    /** Logged in, the packing tile tapped, the first page of hotels shown. */
    private static Activity hotelList() {
        // Tile 7 is the eighth tile, which MenuTest expects to open the hotel selection screen.
        Activity main = AppRun.openTile(7);
        firstPage(main);
        return main;
    }

    /** The hotel list of the screen shown, once it holds the first page, which it asks for a moment after it opens. */
    private static RecyclerView firstPage(Activity main) {
        // The cast fails the test if the screen shown is not the hotel selection screen.
        RecyclerView hotels = ((HotelSelectFragment) AppRun.screen(main)).getView().findViewById(R.id.hotelList);
        AppRun.waitFor("the first page of hotels", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A first page holds ten hotels, so the wait ends only once all ten are listed.
            return hotels.getAdapter().getItemCount() == 10;
        });
        return hotels;
    }

    /** Saves, and once the menu shows with the result over it, turns the device: the same result is shown. */
    private static void savedResultSurvivesATurn(Activity main, String expected) {
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        String result = AppRun.dialogTexts();
        assertTrue(result, result.contains(expected));
        AppRun.rotate();
        assertEquals(result, AppRun.dialogTexts());
    }

    /** Runs the steps; an exception that reaches the app's main thread uncaught, which ends the app on a device, fails the test. */
    /** Scans on the packing scan screen shown until every tag is listed. */
    private static void scan(Activity main, String... tags) {
        View screen = AppRun.screen(main).getView();
        AppRun.tagsInField(tags);
        // The view is captured before the scan starts, so the list read below belongs to this
        // screen.
        AppRun.tapAround(screen.findViewById(R.id.scan_icon));
        RecyclerView scanned = screen.findViewById(R.id.list);
        AppRun.waitFor("the tags listed", () -> scanned.getAdapter().getItemCount() == tags.length);
    }

    /**
     * Scrolls down the hotel list in one column, which then shows the loading row, and waits the
     * 2.5 s until the next page is asked for.
     */
    private static void nextPage(RecyclerView hotels) {
        scrollToEnd(hotels);
        // 2500 ms reaches the delay before the next page is asked for; firstPage's 100 ms steps
        // alone would not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    /** Scrolls down the hotel list, which then shows the loading row below the hotels it holds. */
    private static void scrollToEnd(RecyclerView hotels) {
        int held = hotels.getAdapter().getItemCount();
        hotels.scrollBy(0, 200);
        AppRun.idle();
        // The loading row counts as one adapter item, so reaching the end must add exactly one
        // item.
        assertEquals(held + 1, hotels.getAdapter().getItemCount());
    }

    /** Taps the hotel and waits for its requests in the sheet that opens. */
    private static RecyclerView requestsOf(Activity main, RecyclerView hotels, int position) {
        AppRun.tapRow(hotels, position);
        return sheetRequests(main, position);
    }

    /** The requests of the hotel at this position, once the sheet shown lists them. */
    private static RecyclerView sheetRequests(Activity main, int position) {
        // The request sheet is found by its fragment tag, spelled as the app registers it.
        Fragment sheet = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("Myfragemtn");
        RecyclerView requests = sheet.getView().findViewById(R.id.rcl);
        // The expected count comes from the store's hotel at the same index, so this assumes the
        // list shows hotels in store order.
        int expected = AppRun.server.store.hotels.get(position).requests.size();
        AppRun.waitFor("the hotel's requests", () -> requests.getAdapter().getItemCount() == expected);
        return requests;
    }
}
