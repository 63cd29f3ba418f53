/*
 * Opens the menu as the admin user and checks that it lists exactly one tile per entry in the
 * screens array. It then taps each tile in turn, checks the class of the screen that opens, and
 * presses back to return to the menu before the next tile. The array order must match the tile
 * positions, so tiles 3 and 4 both expect the PIN screen.
 */
package com.norbeto.reader.lc;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norbeto.lcreaderdemo.R;
import com.norbeto.reader.lc.confirm.PinConfirmFragment;
import com.norbeto.reader.lc.countstock.CountStockFragment;
import com.norbeto.reader.lc.discard.DiscardFragment2;
import com.norbeto.reader.lc.fragments.QaQcFragment;
import com.norbeto.reader.lc.hotelselect.HotelSelectFragment;
import com.norbeto.reader.lc.menu.MainMenuFragment;
import com.norbeto.reader.lc.register.ui.TemplateFragment;
import com.norbeto.reader.lc.retag.RetagMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MenuTest {

    @Test
    public void eachTileOpensItsScreen() {
        AppRun.start("admin");
        Activity main = AppRun.launch();
        String menu = AppRun.texts(main);
        assertTrue(menu, menu.contains("Register Linen") && menu.contains("Discard"));
        Class<?>[] screens = {TemplateFragment.class, DiscardFragment2.class, RetagMainFragment.class,
                PinConfirmFragment.class, PinConfirmFragment.class, CountStockFragment.class,
                QaQcFragment.class, HotelSelectFragment.class};
        RecyclerView tiles = main.findViewById(R.id.mainrcl);
        assertEquals(screens.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            AppRun.tapRow(tiles, i);
            assertEquals(screens[i], AppRun.screen(main).getClass());
            // Back is ignored while a screen's loading view is up.
            AppRun.waitFor("the screen loaded", () -> !BaseRfidFragment.Companion.isLoading());
            main.onBackPressed();
            // The loop index is copied to a final local because a lambda can only capture
            // effectively final variables; the copy names the tile in the wait's failure message.
            final int tile = i;
            AppRun.waitFor("the menu again after tile " + tile, () -> AppRun.screen(main) instanceof MainMenuFragment);
        }
    }
}
