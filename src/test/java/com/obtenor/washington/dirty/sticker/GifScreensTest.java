/*
 * Drives the GIF screens: a GIF category whose GIFs are named by an id list the server returns,
 * the trending list, and sending a GIF. Sending needs the target package installed, downloads the
 * GIF once into external storage and reuses the saved copy on later sends. GIFs are identified
 * through TrendingGIFAdapter in both the category and trending lists, and gathered into a sorted
 * set so the checks do not depend on row order. Request counts taken before a send and compared
 * after show whether the GIF was fetched again.
 */
package com.obtenor.washington.dirty.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.obtenor.washington.dirty.sticker.UI.activityes.CategoryGIFListActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.UI.adapters.TrendingGIFAdapter;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GIF categories and their GIFs, trending GIFs, sending a GIF. */
@RunWith(RobolectricTestRunner.class)
public class GifScreensTest extends AppScreens {

    /**
     * Waits for exactly count rows, then reads each row's id; since the TreeSet drops duplicates,
     * a list showing g2 twice instead of g2 and g3 yields a one-element set and fails against
     * Set.of("g2", "g3").
     */
    private static Set<String> gifIds(RecyclerView gifs, int count) throws InterruptedException {
        waitFor("the GIFs", () -> gifs.getAdapter().getItemCount() == count);
        Set<String> ids = new TreeSet<>();
        for (int i = 0; i < count; i++) {
            ids.add(((TrendingGIFAdapter) gifs.getAdapter()).getItemAtPosition(i).getId());
        }
        return ids;
    }

    /**
     * The trending tile's fragment uses the same recycler_emojicat id as the other grids.
     */
    private static RecyclerView trendingGifs() {
        return list(openTile(R.id.lin_tranding_gif), R.id.recycler_emojicat);
    }

    /**
     * Category row 1, Love, must list exactly g2 and g3 and the server must have been asked for
     * love.json.
     */
    @Test
    public void aGifCategoryShowsTheGifsOfItsIdList() throws InterruptedException {
        FragmentLoadActivity tile = openTile(R.id.lin_gif);
        RecyclerView categories = list(tile, R.id.recycler_emojicat);
        assertEquals("Love", text(row(categories, 1), R.id.tv_catname));
        row(categories, 1).performClick();
        CategoryGIFListActivity category = follow(CategoryGIFListActivity.class);
        assertEquals("Love", title(category));
        assertEquals(Set.of("g2", "g3"), gifIds(list(category, R.id.recycler_emojicat), 2));
        assertTrue(ContentServer.requests().contains("/data/common/giphycontent/love.json"));
    }

    @Test
    public void aRebuiltGifCategoryGridShowsEachCategoryOnce() {
        assertEquals(2, rebuildView(openTile(R.id.lin_gif), R.id.recycler_emojicat).getAdapter().getItemCount());
    }

    /**
     * Once the three trending ids are listed and the first GIF is a bitmap, the extra loading row
     * is checked.
     */
    @Test
    public void trendingGifsShowTheTrendingList() throws Exception {
        RecyclerView gifs = trendingGifs();
        assertEquals(Set.of("g1", "g2", "g3"), gifIds(gifs, 3));
        ImageView gif = row(gifs, 0).findViewById(R.id.iv_gif);
        waitFor("the GIF", () -> gif.getDrawable() instanceof BitmapDrawable);
        assertLoadingRowIsBlank(gifs);
    }

    /**
     * Three sends on one row: without the package installed nothing starts and no file is saved;
     * after installing a PackageInfo with that package name, the send downloads
     * /media/<id>/200_d.gif once and saves a file starting with the GIF signature; the third send
     * shares the saved file and the request count stays at asked + 1.
     */
    @Test
    public void aSendDownloadsTheGifOnceThenSharesTheSavedFile() throws Exception {
        RecyclerView gifs = trendingGifs();
        gifIds(gifs, 3);
        ImageView shown = row(gifs, 0).findViewById(R.id.iv_gif);
        waitFor("the GIF", () -> shown.getDrawable() instanceof BitmapDrawable);
        String id = ((TrendingGIFAdapter) gifs.getAdapter()).getItemAtPosition(0).getId();
        File saved = new File(Environment.getExternalStorageDirectory(), "com.obtenor.washington.dirty.sticker/" + id + ".gif");

        row(gifs, 0).findViewById(R.id.lin_sendgif).performClick();
        assertNull("without WhatsApp a send does nothing", startedIntent());
        assertFalse(saved.exists());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        String url = "/media/" + id + "/200_d.gif";
        int asked = Collections.frequency(ContentServer.requests(), url);
        row(gifs, 0).findViewById(R.id.lin_sendgif).performClick();
        // The download finishes off the main looper, so the poll uses peek, which leaves the
        // intent queued, and startedIntent then takes it.
        waitFor("the share", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertGifShare(startedIntent(), id);
        assertEquals("GIF8", new String(Files.readAllBytes(saved.toPath()), 0, 4, "US-ASCII"));
        assertEquals(asked + 1, Collections.frequency(ContentServer.requests(), url));

        row(gifs, 0).findViewById(R.id.lin_sendgif).performClick();
        assertGifShare(startedIntent(), id);
        assertEquals(asked + 1, Collections.frequency(ContentServer.requests(), url));
    }

    /**
     * The stream Uri's path ends in the GIF's id with .gif, the same name the saved file has.
     */
    private static void assertGifShare(Intent share, String id) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/gif", share.getType());
        Uri gif = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("/shared/com.obtenor.washington.dirty.sticker/" + id + ".gif", gif.getPath());
    }
}
