package com.obtenor.washington.dirty.sticker.UI.adapters;

import android.view.View;

/**
 * Row tap callback that every list adapter reports to, with the tapped adapter position.
 */
public interface EmojiClickListener {
    void onEmojiClick(View view, int position);
}
