/*
 * Holds shared string constants: server base URLs, relative JSON data paths, and preference and
 * status keys.
 */
package com.obtenor.washington.dirty.sticker.extra;

public class WsConstant {

    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_ERROR = "ERROR";
    /**
     * Ends with a slash, so relative paths that have no leading slash join on directly, as
     * TrendingGIFFragment does with its JSON path.
     */
    public static final String BASE_URL = "http://content-service.example/";
    public static final String BASE_URL1 = "http://content-web.example/";

    public static final String URL_thumebefore = "data/humourapp/themesbefore.json";
    public static final String URL_bonusthemes = "data/humourapp/bonusthemes.json";
    public static final String URL_themesafter = "data/humourapp/themesafter.json";


    public static final String BASE_IMG_URL = "http://cdn-images.example/";

    public static final String PRF_USER_ID = "user_id";
    public static final String RATING_STEP = "RATING_STEP";

}
