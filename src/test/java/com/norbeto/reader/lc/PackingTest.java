package com.norbeto.reader.lc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.hotelselect.HotelSelectFragment;
import com.norbeto.reader.lc.hotelselect.PackingFragment;
import com.norbeto.reader.lc.hotelselect.PackingFragment2;
import com.norbeto.reader.lc.menu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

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
    static final String A1 = "E2801170000002000000A001", A2 = "E2801170000002000000A002",
            A3 = "E2801170000002000000A003", A5 = "E2801170000002000000A005",
            C1 = "E2801170000002000000C001";

    @Test
    public void packingPacksAgainstARequest() {
        Activity main = hotelList();
        RecyclerView hotels = AppRun.screen(main).getView().findViewById(R.id.hotelList);
        RecyclerView requests = requestsOf(main, hotels, 0);
        String shown = AppRun.texts(requests);
        assertTrue(shown, shown.contains("REQ-0001") && shown.contains("REQ-0002"));
        AppRun.tapRow(requests, 1);

        PackingFragment2 scan = (PackingFragment2) AppRun.screen(main);
        AppRun.tagsInField(A1, A2, A5, C1);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        RecyclerView scanned = scan.getView().findViewById(R.id.list);
        AppRun.waitFor("four tags listed", () -> scanned.getAdapter().getItemCount() == 4);
        AppRun.option(main, R.id.save);
        PackingFragment count = (PackingFragment) AppRun.screen(main);
        RecyclerView rows = count.getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("Bed Sheet\n2\nBath Towel\n1\nLinen not available\n1\n", AppRun.texts(rows));

        AppRun.option(main, R.id.save_next);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Please delete linen not available first!"));
        assertEquals(1, AppRun.server.store.packings.size());
        AppRun.tap(AppRun.find(AppRun.row(rows, 2), ImageButton.class));
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("3 Linen has been packed"));

        Store.Packing packing = AppRun.server.store.packings.get(1);
        assertEquals(Arrays.asList(1L, "REQ-0002", 2, 1L, "open"),
                Arrays.asList(packing.hotelId, packing.tranCode, packing.type, packing.packById, packing.status));
        assertEquals(Arrays.asList(A1, A2, A5), packing.linens);
        assertSame(packing, AppRun.server.store.openPackingOf(A5));
        assertEquals("packed", AppRun.server.store.linen(A1).status);
    }

    @Test
    public void hotelListPagesAndShowsDetail() {
        Activity main = hotelList();
        RecyclerView hotels = AppRun.screen(main).getView().findViewById(R.id.hotelList);
        AppRun.tap(AppRun.row(hotels, 0).findViewById(R.id.hotel_detail));
        Fragment detail = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HotelDetail");
        String fields = AppRun.texts(detail.getView());
        for (String field : new String[]{"H001", "Harbour Hotel", "Hana Host", "0800001001", "desk@harbour.test", "1 Quay", "Back door"}) {
            assertTrue(fields, fields.contains(field));
        }
        AppRun.tap(AppRun.find(detail.getView(), ImageButton.class));
        assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("HotelDetail"));

        AppRun.option(main, R.id.menu_switch_layout);
        hotels.scrollBy(0, 200);
        AppRun.idle();
        assertEquals(11, hotels.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitFor("the second page", () -> hotels.getAdapter().getItemCount() == 12);
        assertTrue(AppRun.texts(AppRun.row(hotels, 11)).contains("Harbour View"));
        hotels.scrollBy(0, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(12, hotels.getAdapter().getItemCount());
    }

    @Test
    public void newPackingWithoutRequestNeedsScannedLinen() {
        Activity main = hotelList();
        RecyclerView hotels = AppRun.screen(main).getView().findViewById(R.id.hotelList);
        RecyclerView requests = requestsOf(main, hotels, 1);
        AppRun.tap(((View) requests.getParent()).findViewById(R.id.newRequest));
        PackingFragment2 scan = (PackingFragment2) AppRun.screen(main);
        AppRun.option(main, R.id.save);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Scan RFID first!"));

        AppRun.tagsInField(A3);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        RecyclerView scanned = scan.getView().findViewById(R.id.list);
        AppRun.waitFor("the tag listed", () -> scanned.getAdapter().getItemCount() == 1);
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 1);
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        Store.Packing packing = AppRun.server.store.openPackingOf(A3);
        assertEquals(Arrays.asList(2L, "", 1), Arrays.asList(packing.hotelId, packing.tranCode, packing.type));
        assertEquals(Collections.singletonList(A3), packing.linens);
    }

    /** Logged in, the packing tile tapped, the first page of hotels shown. */
    private static Activity hotelList() {
        Activity main = AppRun.openTile(7);
        RecyclerView hotels = ((HotelSelectFragment) AppRun.screen(main)).getView().findViewById(R.id.hotelList);
        AppRun.waitFor("the first page of hotels", () -> hotels.getAdapter().getItemCount() == 10);
        return main;
    }

    /** Taps the hotel and waits for its requests in the sheet that opens. */
    private static RecyclerView requestsOf(Activity main, RecyclerView hotels, int position) {
        AppRun.tapRow(hotels, position);
        Fragment sheet = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("Myfragemtn");
        RecyclerView requests = sheet.getView().findViewById(R.id.rcl);
        int expected = AppRun.server.store.hotels.get(position).requests.size();
        AppRun.waitFor("the hotel's requests", () -> requests.getAdapter().getItemCount() == expected);
        return requests;
    }
}
