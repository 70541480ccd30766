/*
 * Mirrors the nested JSON shape data[].images.fixed_height_downsampled.url so Gson can fill it. A
 * caller reaches each GIF's address through getData(), then getImages(), then
 * getFixed_height_downsampled(), then getUrl().
 */
package com.obtenor.washington.dirty.sticker.models;

import java.util.ArrayList;

/**
 * The GIF lookup's answer. Field names follow the lookup's lower-case JSON keys.
 */
public class TrendingGIFModel {

    /**
     * Null when the JSON has no data key, because Gson leaves absent fields unset.
     */
    private ArrayList<Data> data;

    public ArrayList<TrendingGIFModel.Data> getData() {
        return data;
    }

    public class Data {

        private String id;

        private Images images;

        public String getId() {
            return id;
        }

        public Images getImages() {
            return images;
        }

        public class Images {

            private Fixed_height_downsampled fixed_height_downsampled;

            public Fixed_height_downsampled getFixed_height_downsampled() {
                return fixed_height_downsampled;
            }

            public class Fixed_height_downsampled {

                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
