package com.norbeto.reader.lc;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.confirm.PinConfirmFragment;
import com.norbeto.reader.lc.countdelivery.ui.DriverInFragment;
import com.norbeto.reader.lc.deliveryout.DriverOutFragment;
import com.norbeto.reader.lc.menu.MainMenuFragment;
import com.norbeto.reader.lc.rfid.RfidScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DriverTest {
    /**
     * B tags are booked in, C tags belong to a packing, A001 to none, and D001 is the driver's
     * card.
     */
    static final String EPC = "E2801170000002000000", B1 = EPC + "B001", B2 = EPC + "B002", B3 = EPC + "B003",
            C1 = EPC + "C001", C2 = EPC + "C002", C3 = EPC + "C003", A1 = EPC + "A001", UNKNOWN = EPC + "FFFF",
            CARD = EPC + "D001";

    @Test
    public void driverInBooksLinenIn() {
        Activity main = AppRun.openTile(3);
        // PIN 123456 is driver 1, and 654321 is driver 2.
        pin(main, "123456");
        DriverInFragment scan = (DriverInFragment) AppRun.screen(main);
        scanAll(scan, B1, B2, B3, UNKNOWN);
        // The device turned while the count is asked, which then fails: the count screen and
        // the scan screen under it come back with their tags and PIN, and count again.
        Activity turned = AppRun.turnWhileAsking(main, R.id.save);
        RecyclerView rows = AppRun.screen(turned).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 3);
        String counted = AppRun.texts(rows);
        // texts puts the name and the number on separate lines.
        assertTrue(counted, counted.contains("Bed Sheet\n2") && counted.contains("Bath Towel\n1") && counted.contains("Not available\n1"));

        AppRun.tap(AppRun.find(AppRun.row(rows, 2), ImageButton.class));
        assertEquals(2, rows.getAdapter().getItemCount());
        AppRun.option(turned, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(turned) instanceof MainMenuFragment);
        String sheet = AppRun.dialogTexts();
        assertTrue(sheet, sheet.contains("Bed Sheet\n2") && sheet.contains("Bath Towel\n1") && !sheet.contains("Not available"));
        for (String tag : new String[]{B1, B2, B3}) {
            Store.Linen linen = AppRun.server.store.linen(tag);
            // Booked in: each tag moves to the linen center as soiled.
            assertEquals(tag, Store.LINEN_CENTER, linen.place);
            assertEquals(tag, "soiled", linen.status);
        }
        // B004 was not scanned and stays at the hotel.
        assertEquals(Store.HOTEL, AppRun.server.store.linen(EPC + "B004").place);
    }

    @Test
    public void driverIsConfirmedByPinOrCard() {
        Activity main = AppRun.openTile(3);
        View confirm = main.findViewById(R.id.confirm_code_button);
        ((EditText) main.findViewById(R.id.txtotp)).setText("111111");
        AppRun.tap(confirm);
        AppRun.waitFor("the stand-in's answer", () -> AppRun.dialogTexts().contains("Driver PIN is incorrect"));

        // The device turned while the PIN is checked: the answer goes with the screen it was for.
        ((EditText) main.findViewById(R.id.txtotp)).setText("123456");
        // performClick does not wait, so the check is still out when the device turns.
        main.findViewById(R.id.confirm_code_button).performClick();
        main = AppRun.rotate();
        AppRun.answered();
        // The answer was for the screen before the turn. The new one stays on the PIN screen.
        assertTrue(AppRun.screen(main) instanceof PinConfirmFragment);

        AppRun.option(main, R.id.driver_card);
        readCard(main);
        // And while the card is checked, and the check fails: the card screen comes back, and
        // the card is read again.
        Activity turned = AppRun.turnWhileAsking(main, R.id.submitrfid);
        readCard(turned);
        AppRun.option(turned, R.id.submitrfid);
        AppRun.waitFor("driver in opened", () -> AppRun.screen(turned) instanceof DriverInFragment);
        // The PIN and the card both belong to driver 1.
        assertEquals(1, AppRun.server.store.driverByPin("123456").id);
    }

    @Test
    public void driverOutDeliversPacking() {
        AppRun.openTile(4);
        // Turned before the PIN: the PIN screen survives it.
        Activity main = AppRun.rotate();
        pin(main, "654321");
        scanAll((DriverOutFragment) AppRun.screen(main), C1, C2, C3, A1);
        // The device turned while the packings are asked, which then fails: the screens come
        // back with their tags and PIN, and ask again.
        Activity turned = AppRun.turnWhileAsking(main, R.id.save);
        RecyclerView rows = AppRun.screen(turned).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the packings", () -> rows.getAdapter().getItemCount() == 2);
        String counted = AppRun.texts(rows);
        // 3/3 means the packing is complete. A1 is in no packing.
        assertTrue(counted, counted.contains("Harbour Hotel") && counted.contains("3/3") && counted.contains("Not in packing\n1"));

        // A quick double tap removes the row once.
        View remove = AppRun.find(AppRun.row(rows, 1), ImageButton.class);
        remove.performClick();
        // The second click lands before the first is handled.
        remove.performClick();
        AppRun.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        AppRun.option(turned, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(turned) instanceof MainMenuFragment);
        String sheet = AppRun.dialogTexts();
        assertTrue(sheet, sheet.contains("Harbour Hotel") && sheet.contains("Bed Sheet\n2") && sheet.contains("Bath Towel\n1"));
        // The device turned with the result sheet shown: the sheet shows the same rows.
        AppRun.rotate();
        // Same text after the turn, rows and order unchanged.
        assertEquals(sheet, AppRun.dialogTexts());
        Store.Packing packing = AppRun.server.store.packings.get(0);
        assertEquals("delivered", packing.status);
        // Driver 2, from PIN 654321.
        assertEquals(2, packing.driverId);
        for (String tag : packing.linens) assertEquals(tag, "delivered", AppRun.server.store.linen(tag).status);
        assertEquals(Store.HOTEL, AppRun.server.store.linen(C1).place);
    }

    @Test
    public void driverOutRefusesLooseTagsAndPartialPackings() {
        Activity main = AppRun.openTile(4);
        pin(main, "123456");
        scanAll((DriverOutFragment) AppRun.screen(main), C1, C2, A1);
        RecyclerView rows = count(main);
        // C3 is missing from the packing.
        assertTrue(AppRun.texts(rows), AppRun.texts(rows).contains("2/3"));
        AppRun.option(main, R.id.save_next);
        // Refused while the not-in-packing row is there.
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Please clear Not Available linen first!"));

        AppRun.tap(AppRun.find(AppRun.row(rows, 1), ImageButton.class));
        AppRun.option(main, R.id.save_next);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("There are some pack not match linen scaned!"));
        // A partial packing stays on the count screen, and the packing stays open.
        assertTrue(AppRun.screen(main) instanceof com.norbeto.reader.lc.deliveryout.CountLinenDeliveryFragment);
        assertEquals("open", AppRun.server.store.packings.get(0).status);
    }

    /** Types the PIN, confirms, and waits for the scan screen the PIN screen opens a moment later. */
    private static void pin(Activity main, String pin) {
        ((EditText) main.findViewById(R.id.txtotp)).setText(pin);
        AppRun.tap(main.findViewById(R.id.confirm_code_button));
        AppRun.waitFor("the driver checked", () -> {
            // Moves the clock on each poll, so the delayed opening of the scan screen happens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return AppRun.screen(main) instanceof DriverInFragment || AppRun.screen(main) instanceof DriverOutFragment;
        });
    }

    /** Scans until every tag is listed, then stops the scan. */
    private static void scanAll(BaseRfidFragment scan, String... tags) {
        AppRun.tagsInField(tags);
        View button = scan.getView().findViewById(R.id.btn_scan);
        AppRun.tap(button);
        RecyclerView list = scan.getView().findViewById(R.id.list);
        AppRun.waitFor("the tags listed", () -> list.getAdapter().getItemCount() == tags.length);
        // The second tap stops the scan.
        AppRun.tap(button);
    }

    /** Reads the driver's card on the card screen. */
    private static void readCard(Activity main) {
        RfidScanFragment card = (RfidScanFragment) AppRun.screen(main);
        AppRun.tagsInField(CARD);
        AppRun.tapAround(card.getView().findViewById(R.id.scan_icon));
        TextView read = card.getView().findViewById(R.id.rfid);
        // getText returns a CharSequence, so contentEquals and not equals.
        AppRun.waitFor("the card read", () -> CARD.contentEquals(read.getText()));
    }

    /** Saves the scanned tags and waits for the packing rows. */
    private static RecyclerView count(Activity main) {
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the packings", () -> rows.getAdapter().getItemCount() == 2);
        return rows;
    }
}
