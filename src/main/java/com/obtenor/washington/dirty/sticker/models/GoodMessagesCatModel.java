package com.obtenor.washington.dirty.sticker.models;

/**
 * One intention of the intentions list. The capitalised field names match the JSON keys for Gson.
 */
public class GoodMessagesCatModel {

    private String IntentionId;

    private String Label;

    public String getIntentionId() {
        return IntentionId;
    }

    public String getLabel() {
        return Label;
    }

    @Override
    public String toString() {
        return "ClassPojo [IntentionId = " + IntentionId + ", Label = " + Label + "]";
    }
}
