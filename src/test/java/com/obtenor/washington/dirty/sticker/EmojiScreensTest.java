/*
 * Drives the emoji screens the way a user reaches them from the home tile: the category grid, a
 * category's pictures listed by the stub content server, one picture's matching texts, and the
 * share and rate flows. The helpers chain taps: openCategory taps a grid row under the emoji tile,
 * openPicture goes one level deeper once the first category's three pictures have arrived, and
 * each step hands the intent the last tap started to follow. Lists and pictures fill in
 * asynchronously, so tests poll with waitFor before reading an adapter count or a drawable. Share
 * checks read the file the app wrote under external storage, not just the intent.
 */
package com.obtenor.washington.dirty.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obtenor.washington.dirty.sticker.UI.activityes.CategoryEmojiListActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.EmojiDetailsActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.SendDataActivity;
import com.obtenor.washington.dirty.sticker.widgets.ProgressHUD;
import com.obtenor.washington.dirty.sticker.widgets.RateUsDialog;

import contentserver.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Emoji categories, their pictures, one picture's texts, sharing, offline and while loading. */
@RunWith(RobolectricTestRunner.class)
public class EmojiScreensTest extends AppScreens {

    /**
     * Taps the category at this grid position; row lays the grid out first so a holder exists for
     * that position, and follow asserts the started intent names CategoryEmojiListActivity before
     * opening it.
     */
    private static CategoryEmojiListActivity openCategory(int position) {
        FragmentLoadActivity tile = openTile(R.id.lin_emoji);
        row(list(tile, R.id.recycler_emojicat), position).performClick();
        return follow(CategoryEmojiListActivity.class);
    }

    /**
     * Always enters through category 0 and waits until exactly three pictures are listed, so any
     * position from 0 to 2 hits a bound row; the position then picks which picture's details
     * screen opens.
     */
    private static EmojiDetailsActivity openPicture(int position) throws InterruptedException {
        CategoryEmojiListActivity category = openCategory(0);
        RecyclerView pictures = list(category, R.id.recycler_emojicat);
        waitFor("the pictures", () -> pictures.getAdapter().getItemCount() == 3);
        row(pictures, position).performClick();
        return follow(EmojiDetailsActivity.class);
    }

    /**
     * A non-null drawable is not enough here; only a BitmapDrawable counts as a finished load, so
     * the poll keeps idling until the image view holds one.
     */
    private static void waitForPicture(ImageView picture) throws InterruptedException {
        waitFor("the picture", () -> picture.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * The grid holds two categories: row 0 is labelled Emoticons and row 1 has a thumbnail;
     * tapping row 1 must open the category screen titled Animals with themes/animals in its "path"
     * extra.
     */
    @Test
    public void emojiCategoriesComeFromTheAssetAndOpenTheirPictures() {
        FragmentLoadActivity tile = openTile(R.id.lin_emoji);
        RecyclerView categories = list(tile, R.id.recycler_emojicat);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Emoticons", text(row(categories, 0), R.id.tv_catname));
        assertNotNull(((ImageView) row(categories, 1).findViewById(R.id.ivItemGridImage)).getDrawable());
        row(categories, 1).performClick();
        CategoryEmojiListActivity category = follow(CategoryEmojiListActivity.class);
        assertEquals("Animals", title(category));
        assertEquals("themes/animals", category.getIntent().getStringExtra("path"));
    }

    /**
     * Detaching and reattaching the same fragment runs its view setup again; the count must still
     * be 2, so a rebuild that appended the categories a second time and showed 4 rows fails.
     */
    @Test
    public void aRebuiltCategoryGridShowsEachCategoryOnceAndItsLoadingRowBlank() throws Exception {
        RecyclerView categories = rebuildView(openTile(R.id.lin_emoji), R.id.recycler_emojicat);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertLoadingRowIsBlank(categories);
    }

    /**
     * Category 0 lists three pictures; once the third row's picture is a bitmap its spin_kit
     * spinner must be GONE, and tapping the second row must start a details intent with its file
     * name, its path under themes/emoticons and the category title under the "tital" key.
     */
    @Test
    public void aCategoryShowsTheServersPicturesAndATapOpensThatFile() throws InterruptedException {
        CategoryEmojiListActivity category = openCategory(0);
        RecyclerView pictures = list(category, R.id.recycler_emojicat);
        waitFor("the pictures", () -> pictures.getAdapter().getItemCount() == 3);
        waitForPicture((ImageView) row(pictures, 2).findViewById(R.id.iv_msg_dit));
        assertEquals(View.GONE, row(pictures, 2).findViewById(R.id.spin_kit).getVisibility());
        row(pictures, 1).performClick();
        Intent details = startedIntent();
        assertEquals("wink.png", details.getStringExtra("ImageName"));
        assertEquals("themes/emoticons/wink.png", details.getStringExtra("Path"));
        assertEquals("Emoticons", details.getStringExtra("tital"));
    }

    /**
     * Picture 0 shows two texts in a fixed order, and its share tap must start ACTION_SEND
     * addressed to one package with the written picture file attached.
     */
    @Test
    public void aPictureShowsItsMatchingTextsAndSharesThePicture() throws InterruptedException {
        EmojiDetailsActivity details = openPicture(0);
        RecyclerView texts = list(details, R.id.recycler_emojicat);
        waitFor("the texts", () -> texts.getAdapter().getItemCount() == 2);
        assertEquals("Good morning, sunshine!", text(row(texts, 0), R.id.tv_emoji_details));
        assertEquals("You make my heart smile.", text(row(texts, 1), R.id.tv_emoji_details));
        waitForPicture((ImageView) details.findViewById(R.id.iv_emoji));

        // The picture has to be loaded before this tap; the next test shows that a tap with no
        // picture starts nothing.
        details.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = startedIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertSharedFile(share);
    }

    /**
     * Both screens get a path the server has no file for, so neither picture ever loads; one check
     * after both taps covers both, since startedIntent would return an intent from either screen.
     */
    @Test
    public void aShareTapBeforeThePictureArrivesSharesNothing() {
        String missing = "themes/emoticons/missing.png";
        open(EmojiDetailsActivity.class, new Intent().putExtra("Path", missing).putExtra("ImageName", "missing.png"))
                .findViewById(R.id.lin_snedphoto).performClick();
        open(SendDataActivity.class, new Intent().putExtra("text", "Hi").putExtra("path", "http://az767698.vo.msecnd.net/" + missing))
                .findViewById(R.id.lin_snedphoto).performClick();
        assertNull(startedIntent());
    }

    /**
     * Tapping the second text opens the share screen showing that text; its share carries the text
     * as EXTRA_TEXT together with the same picture file.
     */
    @Test
    public void aTextOpensTheShareScreenThatSendsTextAndPicture() throws InterruptedException {
        EmojiDetailsActivity details = openPicture(0);
        RecyclerView texts = list(details, R.id.recycler_emojicat);
        waitFor("the texts", () -> texts.getAdapter().getItemCount() == 2);
        row(texts, 1).performClick();
        SendDataActivity send = follow(SendDataActivity.class);
        assertEquals("You make my heart smile.", text(send.getWindow().getDecorView(), R.id.tv_text));
        waitForPicture((ImageView) send.findViewById(R.id.iv_emoji));

        send.findViewById(R.id.lin_snedphoto).performClick();
        Intent share = startedIntent();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("You make my heart smile.", share.getStringExtra(Intent.EXTRA_TEXT));
        assertSharedFile(share);
    }

    /**
     * The "later" button must close its dialog without starting anything, while "rate" closes its
     * dialog and starts ACTION_VIEW on the market details page for the app's own package id.
     */
    @Test
    public void theRateDialogOpensTheStorePageOrCloses() {
        SendDataActivity send = open(SendDataActivity.class, new Intent().putExtra("text", "Hi").putExtra("path", "x"));
        RateUsDialog later = RateUsDialog.show(send, "", true, true, null);
        later.findViewById(R.id.btn_later).performClick();
        assertFalse(later.isShowing());
        assertNull(startedIntent());

        RateUsDialog rate = RateUsDialog.show(send, "", true, true, null);
        rate.findViewById(R.id.btn_rate).performClick();
        assertFalse(rate.isShowing());
        Intent store = startedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obtenor.washington.dirty.sticker", store.getDataString());
    }

    /**
     * With no active network, opening a category must show the offline toast and send no listing
     * request: the listing count read before the open must equal the count after it.
     */
    @Test
    public void offlineTheCategoryShowsTheToastAndAsksNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        long asked = listings();
        openCategory(0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, listings());
    }

    /**
     * Category 1 lists two pictures; ShadowDialog keeps every dialog ever shown, so once loading
     * is over it still proves a ProgressHUD appeared, while the category's own mProgressHUD must
     * be closed again.
     */
    @Test
    public void theWaitDialogShowsWhileTheCategoryLoads() throws InterruptedException {
        CategoryEmojiListActivity category = openCategory(1);
        RecyclerView pictures = list(category, R.id.recycler_emojicat);
        waitFor("the pictures", () -> pictures.getAdapter().getItemCount() == 2);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressHUD));
        assertFalse(category.mProgressHUD.isShowing());
    }

    /**
     * Counts every recorded request whose path starts with /container/files/; callers compare a
     * before and after value, so requests made by earlier work do not affect the result.
     */
    private static long listings() {
        return ContentServer.requests().stream().filter(request -> request.startsWith("/container/files/")).count();
    }

    /**
     * The stream Uri must use the content scheme and a path under /shared/ ending in the same
     * folder and share.jpg name as the file on external storage, and that file must hold at least
     * one byte.
     */
    private static void assertSharedFile(Intent share) {
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals("/shared/com.obtenor.washington.dirty.sticker/share.jpg", picture.getPath());
        File file = new File(Environment.getExternalStorageDirectory(), "com.obtenor.washington.dirty.sticker/share.jpg");
        assertTrue(file.length() > 0);
    }
}
