package com.obtenor.washington.dirty.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.obtenor.washington.dirty.sticker.UI.activityes.FragmentLoadActivity;
import com.obtenor.washington.dirty.sticker.UI.activityes.MainActivity;

import contentserver.ContentServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the screen tests share: the stub content server, and moving through the app's screens as a
 * user does, from the home menu on.
 */
public abstract class AppScreens {

    @BeforeClass
    public static void startContentServer() throws Exception {
        ContentServer.start();
    }

    /**
     * FileProvider and Glide keep their state for the whole process, while each Robolectric test
     * has its own storage folder and main looper queue: forget that state between tests.
     */
    @Before
    public void forgetProcessWideState() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field requests = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        requests.setAccessible(true);
        requests.set(RequestManagerRetriever.get(), null);
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds. The sandbox's own
     * clock stands still, so the JDK's sleep paces the loop.
     */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity that the last tap started, opened as the system would open it. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = startedIntent();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a home tile and opens the tile's screen. */
    protected static FragmentLoadActivity openTile(int tileId) {
        MainActivity home = open(MainActivity.class, new Intent());
        home.findViewById(tileId).performClick();
        return follow(FragmentLoadActivity.class);
    }

    protected static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** Lays the list out tall enough for every row, then gives the row at that position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Adds the list's loading row, which lays out after the others as a blank row. */
    protected static void assertLoadingRowIsBlank(RecyclerView list) throws Exception {
        int rows = list.getAdapter().getItemCount();
        list.getAdapter().getClass().getMethod("addLoadingView").invoke(list.getAdapter());
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(rows);
        assertEquals(View.INVISIBLE, row(list, rows).getVisibility());
    }

    /** Destroys the tile's view and builds it again for the same fragment, as the back stack does. */
    protected static RecyclerView rebuildView(FragmentLoadActivity tile, int listId) {
        FragmentManager fragments = tile.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.frame_container);
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        return list(tile, listId);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String title(Activity screen) {
        return text(screen.findViewById(R.id.toolbar), R.id.tv_tital);
    }
}
