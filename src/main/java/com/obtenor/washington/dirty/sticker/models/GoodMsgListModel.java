package com.obtenor.washington.dirty.sticker.models;

/**
 * The texts of one intention. The answer has the same shape as an emoji's matching texts, so
 * GoodMsgListModel.Texts is EmojiDetailsModel.Texts.
 */
public class GoodMsgListModel extends EmojiDetailsModel {
}
