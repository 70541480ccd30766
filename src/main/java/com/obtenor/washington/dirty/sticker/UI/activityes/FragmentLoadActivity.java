/*
 * Reads the "Tital" and "Pos" extras, titles the toolbar with the first and uses the second to
 * pick which fragment goes into frame_container. Pos 3 is the one case that builds no fragment: it
 * starts another activity and closes this one. On recreation the fragment manager brings back the
 * earlier fragment, so a new one is built only on first creation. The toolbar's home item finishes
 * the activity.
 */
package com.obtenor.washington.dirty.sticker.UI.activityes;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.obtenor.washington.dirty.sticker.R;
import com.obtenor.washington.dirty.sticker.UI.BaseActivity;
import com.obtenor.washington.dirty.sticker.UI.fragments.DailyIdesFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.EmojiCatFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.GifCatFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.RecipientFragment;
import com.obtenor.washington.dirty.sticker.UI.fragments.TrendingGIFFragment;

/**
 * Shows the screen of the home tile at "Pos" under a toolbar titled "Tital". The good-message
 * tile's screen is the intentions list, which RecipientsSubCatActivity shows.
 */
public class FragmentLoadActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_load);
        String tital = getIntent().getStringExtra("Tital");
        setToolbarData(tital, true);
        // A restored state already has the fragment in the container, so building another would
        // stack a second one over it. The toolbar is still set each time, because views are
        // recreated.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        // A missing Pos extra reads as 0 and falls to the default, as does any value outside 1 to
        // 5; for example, Pos 7 gives EmojiCatFragment.
        switch (getIntent().getIntExtra("Pos", 0)) {
            case 1:
                fragment = DailyIdesFragment.setTital(tital);
                break;
            case 2:
                fragment = GifCatFragment.setTital(tital);
                break;
            case 3:
                // finish() follows so that back from the next screen does not land on this empty
                // activity. The return skips the commit below, since fragment is never assigned on
                // this path.
                Intent mIntent = new Intent(this, RecipientsSubCatActivity.class);
                mIntent.putExtra("Tital", tital);
                startActivity(mIntent);
                finish();
                return;
            case 4:
                fragment = RecipientFragment.setTital(tital);
                break;
            case 5:
                fragment = TrendingGIFFragment.setTital(tital);
                break;
            default:
                fragment = new EmojiCatFragment();
                break;
        }
        // replace swaps out whatever frame_container holds, and commit only schedules the change,
        // so the fragment attaches after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
