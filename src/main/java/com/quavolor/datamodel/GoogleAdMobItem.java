package com.quavolor.datamodel;

/**
 * Marks the place of an AdMob banner in a list; the adapters give it an AdView row.
 */
public class GoogleAdMobItem {
    private int adType;

    public GoogleAdMobItem(int adType) {
        this.adType = adType;
    }
}
