/*
 * Checks the launcher: the home title, six tiles in a fixed order each labelled by its first child
 * TextView, and the screen each tile opens. Five tiles load a fragment into FragmentLoadActivity's
 * frame_container; the Good messages tile instead finishes that activity and starts
 * RecipientsSubCatActivity with its title in the "Tital" extra.
 */
package com.obtenor.washington.dirty.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.MainActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.RecipientsSubCatActivity;
import com.obtenor.washington.dirty.sticker.UI.fragments.DailyIdesFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.EmojiCatFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.GifCatFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.RecipientFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.TrendingGIFFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher shows the home menu, and each tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppScreens {

    /**
     * Both tests index this array by position, so its order has to match the joined label string
     * and the titles and screens arrays.
     */
    private static final int[] TILES = {R.id.lin_emoji, R.id.lin_daily_idea, R.id.lin_gif, R.id.lin_good_msg,
            R.id.lin_recipient, R.id.lin_tranding_gif};

    @Test
    public void launcherShowsSixTilesUnderTheAppTitle() {
        MainActivity home = open(MainActivity.class, new Intent());
        assertEquals("Dirty Stickers", title(home));
        StringBuilder words = new StringBuilder();
        for (int tile : TILES) {
            View view = home.findViewById(tile);
            assertEquals(View.VISIBLE, view.getVisibility());
            // Each tile is a ViewGroup whose child 0 is its label; the '|' after each label shows
            // where one label ends in the joined string.
            words.append(((TextView) ((ViewGroup) view).getChildAt(0)).getText()).append('|');
        }
        assertEquals("Emoji|Daily ideas|GIF|Good messages|Recipients|Trending GIF|", words.toString());
    }

    @Test
    public void eachTileOpensItsScreenWithItsTitle() {
        String[] titles = {"Emoji", "Daily ideas", "GIF", "Good messages", "Recipients", "Trending GIF"};
        // null marks the one tile, index 3, Good messages, that opens no fragment.
        Class<?>[] screens = {EmojiCatFragment.class, DailyIdesFragment.class, GifCatFragment.class, null,
                RecipientFragment.class, TrendingGIFFragment.class};
        for (int i = 0; i < TILES.length; i++) {
            FragmentLoadActivity screen = openTile(TILES[i]);
            assertEquals(titles[i], title(screen));
            if (screens[i] == null) {
                // That tile's FragmentLoadActivity must be finishing, and its started intent must
                // open RecipientsSubCatActivity carrying the tile title under "Tital".
                assertTrue(screen.isFinishing());
                assertEquals(titles[i], follow(RecipientsSubCatActivity.class).getIntent().getStringExtra("Tital"));
            } else {
                Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.frame_container);
                assertEquals(screens[i], shown.getClass());
            }
        }
    }
}
