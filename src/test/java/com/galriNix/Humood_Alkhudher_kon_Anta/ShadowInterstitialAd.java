/*
 * Used through @Config on AdsTest and MainActivityTest, which also instrument the ads package so
 * that these two methods replace the real ones.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta;

import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * With no ad network here, an interstitial never loads. This shadow lets a test mark one as loaded
 * and counts its show() calls; a shown ad is no longer loaded.
 */
@Implements(InterstitialAd.class)
public class ShadowInterstitialAd {
    /**
     * False by default, so every ad reports not loaded until load marks it.
     */
    private boolean loaded;
    public int shown;

    /** Marks the ad as loaded, as a finished load would, and gives its shadow. */
    public static ShadowInterstitialAd load(InterstitialAd ad) {
        ShadowInterstitialAd shadow = Shadow.extract(ad);
        shadow.loaded = true;
        return shadow;
    }

    @Implementation
    protected boolean isLoaded() {
        return loaded;
    }

    @Implementation
    protected void show() {
        shown++;
        loaded = false;
    }
}
