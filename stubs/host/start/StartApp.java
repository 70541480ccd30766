package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtenor.washington.dirty.sticker.UI.activityes.MainActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for a device: starts the app under Robolectric, its host here, from the launcher
 * activity with the stub content server up, and prints the texts that the home screen shows, in
 * screen order. The README's start command runs it (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer.start();
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("Home screen:");
            print(home.getWindow().getDecorView());
        } finally {
            ContentServer.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
