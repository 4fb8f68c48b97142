package com.galriNix.Humood_Alkhudher_kon_Anta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdLoadListener;
import b.v.y;
import c.c.b.a.a.e;
import c.c.b.a.a.f;
import c.c.b.a.a.i;

import com.galriNix.Humood_Alkhudher_kon_Anta.UserInterface.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        Codec.install(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap() {
        ((RecyclerView) activity.findViewById(R.id.recylerview)).getChildAt(0).performClick();
    }

    @Test
    public void everyThirdTapShowsTheLoadedInterstitialOrLoadsOne() {
        i first = y.c_4;
        assertTrue(first.a());
        tap();
        tap();
        assertTrue(first.a());
        tap();
        assertFalse(first.a());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, y.c_4);
        assertTrue(y.c_4.a());

        i notLoaded = new i(activity);
        y.c_4 = notLoaded;
        tap();
        tap();
        assertSame(notLoaded, y.c_4);
        tap();
        assertNotSame(notLoaded, y.c_4);
    }

    @Test
    public void bannerIsAddedWithItsUnitAndSizeAndLoaded() {
        f banner = (f) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", banner.adUnitId);
        assertSame(e.m, banner.adSize);
        assertNotNull(banner.request);
        assertTrue(banner.listener instanceof AdLoadListener);
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void failedLoadsAreLoggedWithTheTextForTheirCode() {
        f banner = (f) ((FrameLayout) activity.findViewById(R.id.frameLayout)).getChildAt(0);
        String[] texts = {"Internal error", "Invalid request", "Network error", "No fill", "Unknown error"};
        for (int code = 0; code < texts.length; code++) {
            banner.listener.a(code);
            assertEquals(texts[code], lastLog("BANNER_FAIL_ADMOB"));
            y.c_4.listener.a(code);
            assertEquals(texts[code], lastLog("INTERSTITIAL_FAIL_ADMOB"));
        }
    }
}
