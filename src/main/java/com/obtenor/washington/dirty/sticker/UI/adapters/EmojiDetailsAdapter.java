package com.obtenor.washington.dirty.sticker.UI.adapters;

import android.content.Context;

/**
 * The matching texts of one emoji: the same text rows as GoodMsgListAdapter, whose Texts type is
 * EmojiDetailsModel.Texts.
 */
public class EmojiDetailsAdapter extends GoodMsgListAdapter {

    public EmojiDetailsAdapter(Context context) {
        super(context);
    }
}
