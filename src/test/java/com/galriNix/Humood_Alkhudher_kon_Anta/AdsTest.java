/*
 * Checks, through a launched MainActivity, that every third song tap shows or replaces the
 * interstitial. It also checks that the banner is set up and loading, and that both ad listeners
 * log failures with AdHelper.errorText's texts. ShadowInterstitialAd decides isLoaded, so a test
 * marks an ad loaded itself.
 */
package com.galriNix.Humood_Alkhudher_kon_Anta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdLoadListener;
import app.ads.AdHelper;
import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The ads package is instrumented so that the shadow's isLoaded and show replace those of the real
 * InterstitialAd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInterstitialAd.class, instrumentedPackages = "com.google.android.gms.ads")
public class AdsTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // Song lengths are registered before launch, because the rows show each song's duration
        // once the activity is set up.
        Codec.install(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap() {
        ((RecyclerView) activity.findViewById(R.id.recylerview)).getChildAt(0).performClick();
    }

    @Test
    public void everyThirdTapShowsTheLoadedInterstitialOrLoadsOne() {
        InterstitialAd first = AdHelper.interstitialAd;
        // Marked loaded, so the third tap shows this ad instead of replacing it.
        ShadowInterstitialAd shadow = ShadowInterstitialAd.load(first);
        tap();
        tap();
        assertEquals(0, shadow.shown);
        tap();
        assertEquals(1, shadow.shown);
        assertSame(first, AdHelper.interstitialAd);
        // Closing the shown ad loads a new one.
        first.getAdListener().onAdClosed();
        assertNotSame(first, AdHelper.interstitialAd);

        // This new ad is never marked loaded. The next third tap therefore replaces it with a
        // freshly made one instead of showing it.
        InterstitialAd notLoaded = AdHelper.interstitialAd;
        tap();
        tap();
        assertSame(notLoaded, AdHelper.interstitialAd);
        tap();
        assertNotSame(notLoaded, AdHelper.interstitialAd);
    }

    @Test
    public void bannerIsAddedWithItsUnitAndLoaded() {
        AdView banner = (AdView) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", banner.getAdUnitId());
        // A load has been requested and has not finished.
        assertTrue(banner.isLoading());
        assertTrue(banner.getAdListener() instanceof AdLoadListener);
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Takes the newest message under the tag, so each loop pass checks what the call just
        // before it logged.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void failedLoadsAreLoggedWithTheTextForTheirCode() {
        AdView banner = (AdView) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
        String[] texts = {"Internal error", "Invalid request", "Network error", "No fill", "Unknown error"};
        // The expected texts pin codes 0 to 3 to the four AdRequest cases in their switch order,
        // and code 4 falls to the default.
        for (int code = 0; code < texts.length; code++) {
            banner.getAdListener().onAdFailedToLoad(code);
            assertEquals(texts[code], lastLog("BANNER_FAIL_ADMOB"));
            AdHelper.interstitialAd.getAdListener().onAdFailedToLoad(code);
            assertEquals(texts[code], lastLog("INTERSTITIAL_FAIL_ADMOB"));
        }
    }
}
