/*
 * Covers the text screens: daily ideas from the server, recipients and their intentions, and good
 * messages with their images and shares. openRecipient and openIntention reach an intentions list
 * by two routes, a recipient row or the Good messages tile that forwards to
 * RecipientsSubCatActivity. The intentions arrive from the INTENTIONS request and afterwards sit
 * in preferences under RECIPIENTS_DATA, so a later open must list them without asking the server
 * again. Request counts are compared before and after each step rather than read as totals.
 */
package com.obtenor.washington.dirty.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.GoodMessagesListActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.GoodMsgDetailsActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.RecipientsSubCatActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.SendDataActivity;
import com.obtenor.washington.dirty.sticker.extra.PreferenceHelper;

import contentserver.ContentServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Daily ideas, recipients and their intentions, good messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest extends AppScreens {

    /**
     * Request path the stub server records for the intentions; tests count it with
     * Collections.frequency.
     */
    private static final String INTENTIONS = "/TextMessages/intentions";

    /**
     * Row 0 of the recipient grid must be Friends before it is tapped.
     */
    private static RecipientsSubCatActivity openRecipient() {
        FragmentLoadActivity tile = openTile(R.id.lin_recipient);
        RecyclerView recipients = list(tile, R.id.recycler_emojicat);
        assertEquals("Friends", text(row(recipients, 0), R.id.tv_catname));
        row(recipients, 0).performClick();
        return follow(RecipientsSubCatActivity.class);
    }

    /** Tile 3's intentions list, then the row of that label. */
    private static GoodMessagesListActivity openIntention(String label) throws InterruptedException {
        openTile(R.id.lin_good_msg);
        RecipientsSubCatActivity intentions = follow(RecipientsSubCatActivity.class);
        RecyclerView rows = list(intentions, R.id.recycler_emojicat);
        // Waits for all four intentions and then scans their labels, so no row order is assumed; a
        // label found in none of the four rows fails with an AssertionError naming it.
        waitFor("the intentions", () -> rows.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            if (text(row(rows, i), R.id.tv_emoji_details).equals(label)) {
                row(rows, i).performClick();
                return follow(GoodMessagesListActivity.class);
            }
        }
        throw new AssertionError("no intention " + label);
    }

    /**
     * Six ideas arrive; tapping the third must open the share screen showing that same idea text,
     * with a "path" extra under the server's address prefix.
     */
    @Test
    public void dailyIdeasShowTheServersIdeasAndOpenTheShareScreen() throws InterruptedException {
        FragmentLoadActivity tile = openTile(R.id.lin_daily_idea);
        RecyclerView ideas = list(tile, R.id.recycler_daily_ideas);
        waitFor("the ideas", () -> ideas.getAdapter().getItemCount() == 6);
        String idea = text(row(ideas, 2), R.id.tv_idea);
        row(ideas, 2).performClick();
        SendDataActivity send = follow(SendDataActivity.class);
        assertEquals(idea, text(send.getWindow().getDecorView(), R.id.tv_text));
        assertTrue(send.getIntent().getStringExtra("path").startsWith("http://az767698.vo.msecnd.net/"));
    }

    /**
     * The recipient grid must hold 3 rows after a rebuild; for the ideas, the first load is
     * awaited before rebuilding, then any rows are awaited and exactly 6 asserted, so a rebuilt
     * list holding the six ideas twice, 12 rows, fails.
     */
    @Test
    public void rebuiltRecipientsAndIdeasShowEachItemOnce() throws Exception {
        RecyclerView recipients = rebuildView(openTile(R.id.lin_recipient), R.id.recycler_emojicat);
        assertEquals(3, recipients.getAdapter().getItemCount());
        assertLoadingRowIsBlank(recipients);

        FragmentLoadActivity tile = openTile(R.id.lin_daily_idea);
        RecyclerView first = list(tile, R.id.recycler_daily_ideas);
        waitFor("the ideas", () -> first.getAdapter().getItemCount() == 6);
        RecyclerView ideas = rebuildView(tile, R.id.recycler_daily_ideas);
        waitFor("the ideas again", () -> ideas.getAdapter().getItemCount() > 0);
        assertEquals(6, ideas.getAdapter().getItemCount());
    }

    /**
     * Worked count: if asked is n before the first open, it must be n + 1 once the four intentions
     * show and the cache entry exists, and still n + 1 after the second open and a tap into a good
     * messages list.
     */
    @Test
    public void intentionsAreFetchedOnceThenReadFromTheCache() throws InterruptedException {
        int asked = Collections.frequency(ContentServer.requests(), INTENTIONS);
        RecipientsSubCatActivity first = openRecipient();
        assertEquals("Friends", title(first));
        RecyclerView rows = list(first, R.id.recycler_emojicat);
        waitFor("the intentions", () -> rows.getAdapter().getItemCount() == 4);
        assertNotNull(PreferenceHelper.getFromUserDefaults(RuntimeEnvironment.getApplication(), "RECIPIENTS_DATA"));
        assertEquals(asked + 1, Collections.frequency(ContentServer.requests(), INTENTIONS));

        RecipientsSubCatActivity again = openRecipient();
        RecyclerView cached = list(again, R.id.recycler_emojicat);
        // No waitFor here: the cached intentions must be listed as soon as the screen opens.
        assertEquals(4, cached.getAdapter().getItemCount());
        String label = text(row(cached, 3), R.id.tv_emoji_details);
        row(cached, 3).performClick();
        GoodMessagesListActivity texts = follow(GoodMessagesListActivity.class);
        assertEquals(label, title(texts));
        assertNotNull(texts.getIntent().getStringExtra("listKey"));
        assertEquals(asked + 1, Collections.frequency(ContentServer.requests(), INTENTIONS));
    }

    @Test
    public void goodMessagesShowTextsTheirImagesAndShare() throws Exception {
        GoodMessagesListActivity love = openIntention("Love");
        assertEquals("Love", title(love));
        RecyclerView texts = list(love, R.id.recycler_emojicat);
        waitFor("the texts", () -> texts.getAdapter().getItemCount() == 2);
        // The two texts can arrive in either order, so the heart text's row is 0 if row 0 holds it
        // and 1 otherwise.
        int heart = text(row(texts, 0), R.id.tv_emoji_details).equals("You make my heart smile.") ? 0 : 1;
        row(texts, heart).performClick();
        // The loading row check runs after the tap; the intent the tap started stays queued for
        // follow.
        assertLoadingRowIsBlank(texts);
        GoodMsgDetailsActivity details = follow(GoodMsgDetailsActivity.class);
        View message = details.findViewById(R.id.tv_txt_msg);
        assertEquals("You make my heart smile.", ((TextView) message).getText().toString());
        RecyclerView images = list(details, R.id.recycler_emojicat);
        waitFor("the images", () -> images.getAdapter().getItemCount() == 3);
        assertLoadingRowIsBlank(images);

        // The started intent holds the actual ACTION_SEND in its EXTRA_INTENT, the way a chooser
        // wraps its target.
        message.performClick();
        Intent share = startedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("You make my heart smile.", share.getStringExtra(Intent.EXTRA_TEXT));

        // The third image opens the share screen with the message text and that image's full
        // address.
        row(images, 2).performClick();
        SendDataActivity send = follow(SendDataActivity.class);
        assertEquals("You make my heart smile.", send.getIntent().getStringExtra("text"));
        assertEquals("http://az767698.vo.msecnd.net/themes/emoticons/smile.png", send.getIntent().getStringExtra("path"));
    }

    /**
     * Thank you has no texts: once any toast has shown, it must carry the app's error wording and
     * the list must stay empty.
     */
    @Test
    public void anIntentionWithoutTextsShowsTheToast() throws InterruptedException {
        GoodMessagesListActivity thanks = openIntention("Thank you");
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("something want to wrong please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(thanks, R.id.recycler_emojicat).getAdapter().getItemCount());
    }
}
