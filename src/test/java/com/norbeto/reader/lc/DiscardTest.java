/*
 * Runs the discard flow as a user and the camera app would. On the scan screen (DiscardFragment2),
 * each tag read leads to a camera capture and then a "scan another" question. Save moves to the
 * count screen (DiscardFragment), where rows can be removed before save_next submits the discard.
 * Three helpers do the user's and the camera app's part: openDiscard installs a capture activity,
 * allows the camera and taps the Discard tile; camera answers the capture the app started, writing
 * a JPEG to its output for RESULT_OK; answer taps a button of the dialog shown last. The tests
 * then check the server's store: each linen's status, reason, discarding user and image, and the
 * uploaded images.
 */
package com.norbeto.reader.lc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.api.ApiFactory;
import com.norbeto.reader.lc.discard.DiscardFragment;
import com.norbeto.reader.lc.discard.DiscardFragment2;
import com.norbeto.reader.lc.menu.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DiscardTest {
    /**
     * The store has no linen for UNKNOWN; the first test asserts that it is still absent after the
     * discard.
     */
    static final String A1 = "E2801170000002000000A001", A5 = "E2801170000002000000A005",
            UNKNOWN = "E2801170000002000000FFFF";
    /**
     * This question follows every photo cycle, taken or cancelled, and is matched with contains.
     */
    static final String ANOTHER = "Do you want to scan another reject linen?";

    @Test
    public void discardTakesAPhotoOfEachTagAndDiscardsTheRegisteredOnes() throws Exception {
        // Three tags in the field give three photo cycles in all, one for each tag.
        Activity main = openDiscard();
        DiscardFragment2 scan = (DiscardFragment2) AppRun.screen(main);
        AppRun.tagsInField(A1, A5, UNKNOWN);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        for (int photo = 1; photo <= 3; photo++) {
            // The dialog shown before the capture is kept, so the wait below ends only when the
            // upload puts up a new one.
            Dialog before = ShadowDialog.getLatestDialog();
            camera(main, Activity.RESULT_OK);
            AppRun.waitFor("the photo uploaded", () -> ShadowDialog.getLatestDialog() != before);
            assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains(ANOTHER));
            // Yes on the first two questions goes on to the next tag's photo; No on the third ends
            // the cycle.
            answer(photo < 3 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        }
        // One upload per tag, UNKNOWN's included, so the count is 3.
        assertEquals(3, AppRun.server.store.images.size());
        ((EditText) scan.getView().findViewById(R.id.reasontxt)).setText("Torn");
        AppRun.option(main, R.id.save);

        // After Save, the container holds the count screen, listing one row per scanned tag with
        // its name or "Unregistered".
        DiscardFragment count = (DiscardFragment) AppRun.screen(main);
        RecyclerView rows = count.getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 3);
        String counted = AppRun.texts(rows);
        assertTrue(counted, counted.contains("Bed Sheet") && counted.contains("Bath Towel") && counted.contains("Unregistered"));
        // Removing row 2 takes the count from 3 to 2. Only A1 and A5 are then submitted, as the
        // loop below checks.
        AppRun.tap(AppRun.find(AppRun.row(rows, 2), ImageButton.class));
        assertEquals(2, rows.getAdapter().getItemCount());
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("2 Linen has been discard"));
        for (String tag : new String[]{A1, A5}) {
            Store.Linen linen = AppRun.server.store.linen(tag);
            assertEquals("discarded", linen.status);
            assertEquals("Torn", linen.reason);
            assertEquals(1, linen.discardedBy);
            // The linen's image field is a key into the store's images, whose bytes must not be
            // empty.
            assertTrue(linen.image, AppRun.server.store.images.get(linen.image).length > 0);
        }
        // Even after its photo was uploaded, the unregistered tag never gets a linen record.
        assertNull(AppRun.server.store.linen(UNKNOWN));
    }

    @Test
    public void unregisteredTagsGoBackAndASkippedPhotoOrReasonIsSentEmpty() throws Exception {
        Activity main = openDiscard();
        DiscardFragment2 scan = (DiscardFragment2) AppRun.screen(main);
        RecyclerView scanned = scan.getView().findViewById(R.id.discard_list);
        // Save with nothing scanned only warns; the screen stays on the scan list.
        AppRun.option(main, R.id.save);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Scan RFID first!"));

        AppRun.tagsInField(UNKNOWN);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        // A cancelled capture still leads to the "scan another" question.
        camera(main, Activity.RESULT_CANCELED);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains(ANOTHER));
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 1);
        // Removing the only row on the count screen goes back to the same scan fragment instance,
        // and that scan list is emptied too.
        AppRun.tap(AppRun.find(AppRun.row(rows, 0), ImageButton.class));
        assertEquals(scan, AppRun.screen(main));
        assertEquals(0, scanned.getAdapter().getItemCount());

        AppRun.tagsInField(A1);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        // No photo is taken and the reason is left blank, so the check below expects empty strings
        // for both reason and image, and no upload at all.
        camera(main, Activity.RESULT_CANCELED);
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppRun.option(main, R.id.save);
        RecyclerView counted = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> counted.getAdapter().getItemCount() == 1);
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("1 Linen has been discard"));
        Store.Linen linen = AppRun.server.store.linen(A1);
        assertEquals("discarded", linen.status);
        assertEquals("", linen.reason);
        assertEquals("", linen.image);
        assertTrue(AppRun.server.store.images.isEmpty());
    }

    /** The device turned on the count while a count lost to a network error is still out; the job goes on. */
    @Test
    public void aTurnedDeviceKeepsTheDiscardAndDropsTheCountStillOut() throws Exception {
        Activity main = openDiscard();
        DiscardFragment2 scan = (DiscardFragment2) AppRun.screen(main);
        AppRun.tagsInField(A1, A5, UNKNOWN);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        for (int photo = 1; photo <= 3; photo++) {
            // Every capture is cancelled, so no upload is in flight when the count is asked.
            camera(main, Activity.RESULT_CANCELED);
            answer(photo < 3 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        }
        ((EditText) scan.getView().findViewById(R.id.reasontxt)).setText("Torn");
        // The count request goes to an address where nothing answers, and the server address is
        // restored before the turn. The screens recreated by the turn therefore ask the server
        // again, while the first request is still out.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        AppRun.optionNow(main, R.id.save);
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        Activity turned = AppRun.rotate();
        RecyclerView rows = AppRun.screen(turned).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 3);
        // This waits until the lost request has failed and its reply has run. The row removal and
        // save below show that this leaves the recreated count and the discard intact.
        AppRun.answered();

        AppRun.tap(AppRun.find(AppRun.row(rows, 2), ImageButton.class));
        assertEquals(2, rows.getAdapter().getItemCount());
        AppRun.option(turned, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(turned) instanceof MainMenuFragment);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("2 Linen has been discard"));
        for (String tag : new String[]{A1, A5}) {
            assertEquals("discarded", AppRun.server.store.linen(tag).status);
            assertEquals("Torn", AppRun.server.store.linen(tag).reason);
        }
    }

    /**
     * A tag read before the camera is allowed; then photos skipped until the rows run past the
     * screen, and a photo whose upload a network error stops: scanning and the job go on.
     */
    @Test
    public void aPhotoCycleEndsWithoutTheCameraOrTheUpload() throws Exception {
        Activity main = openDiscard();
        // With the camera denied, the tag read leads straight to the question, and no capture is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        DiscardFragment2 scan = (DiscardFragment2) AppRun.screen(main);
        AppRun.tagsInField(A1);
        AppRun.tapAround(scan.getView().findViewById(R.id.scan_icon));
        AppRun.waitFor("the question", () -> AppRun.dialogTexts().contains(ANOTHER));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] tags = new String[6];
        // The six tags are built from that prefix plus 1 to 6, so tags[0] equals A1 and tags[4]
        // equals A5.
        for (int i = 0; i < tags.length; i++) tags[i] = "E2801170000002000000A00" + (i + 1);
        AppRun.tagsInField(tags);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Photo 1 had no camera. Cycles 2 to 5 are cancelled, each followed by Yes, and the sixth
        // capture is the one whose upload fails.
        for (int photo = 2; photo < tags.length; photo++) {
            camera(main, Activity.RESULT_CANCELED);
            answer(DialogInterface.BUTTON_POSITIVE);
        }

        // The upload goes to an address where nothing answers, so the next dialog must be the
        // error.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.NO_NETWORK);
        Dialog before = ShadowDialog.getLatestDialog();
        camera(main, Activity.RESULT_OK);
        AppRun.waitFor("the upload error", () -> ShadowDialog.getLatestDialog() != before);
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("Error"));
        // The network is up again before Save, so the count and the discard reach the server.
        ApiFactory.INSTANCE.setBaseUrl(AppRun.server.baseUrl());
        AppRun.option(main, R.id.save);
        RecyclerView rows = AppRun.screen(main).getView().findViewById(R.id.rcl);
        AppRun.waitFor("the count", () -> rows.getAdapter().getItemCount() == 2);
        AppRun.option(main, R.id.save_next);
        AppRun.waitFor("back at the menu", () -> AppRun.screen(main) instanceof MainMenuFragment);
        // All six tags are discarded, though the count screen shows only 2 rows.
        assertTrue(AppRun.dialogTexts(), AppRun.dialogTexts().contains("6 Linen has been discard"));
        for (String tag : tags) assertEquals("discarded", AppRun.server.store.linen(tag).status);
    }

    /** Logged in, with a camera app installed and the camera allowed; the Discard tile tapped. */
    private static Activity openDiscard() throws Exception {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        ShadowPackageManager packages = shadowOf(AppRun.context().getPackageManager());
        // A capture activity is registered with an intent filter for ACTION_IMAGE_CAPTURE in the
        // default category, so the app's capture intent finds an activity to start.
        ComponentName camera = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);
        // The user answers the permission request MainActivity makes at start: the camera is allowed.
        ShadowActivity host = shadowOf(main);
        while (host.getNextStartedActivityForResult() != null) ;
        // Permission is granted only after the start-up request has been drained, so the tile
        // opens with the camera already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Position 1 of the main menu is the Discard tile.
        AppRun.tapRow(main.findViewById(R.id.mainrcl), 1);
        return main;
    }

    /** The camera app answers the capture the app started: a photo written to its output, or cancelled. */
    private static void camera(Activity main, int result) throws Exception {
        ShadowActivity host = shadowOf(main);
        // The capture is started only after the scan's reply reaches the main looper, so this
        // waits for it.
        AppRun.waitFor("the camera started", () -> host.peekNextStartedActivityForResult() != null);
        Intent capture = host.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        if (result == Activity.RESULT_OK) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // A blank 8×8 RGB image, encoded as JPEG, serves as the photo.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            // The FileProvider uri names a file in the app's external Pictures dir (res/xml/file_paths.xml).
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Only the uri's last segment is used, to find the file in the app's external Pictures
            // directory that the FileProvider uri points to.
            File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
            Files.write(photo.toPath(), jpeg.toByteArray());
        }
        // The result carries an empty Intent because the photo goes into the file named by
        // EXTRA_OUTPUT; idle then runs whatever the result posted.
        host.receiveResult(capture, result, new Intent());
        AppRun.idle();
    }

    /** Taps a button of the dialog shown last. */
    private static void answer(int button) {
        // Tapping first idles 1500 ms; the dialog shown last must be an AlertDialog with that
        // button.
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }
}
