package com.obtenor.washington.dirty.sticker.models;

import java.util.ArrayList;

/**
 * The images that match one text prototype. The capitalised field names match the JSON keys.
 */
public class GoodMsgDetailsModel {

    private ArrayList<Images> Images;

    public ArrayList<GoodMsgDetailsModel.Images> getImages() {
        return Images;
    }

    public class Images {

        private String ImageLink;

        public String getImageLink() {
            return ImageLink;
        }
    }
}
