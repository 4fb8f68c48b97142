package app.ads;

import android.app.Activity;
import android.util.Log;

import b.v.y;

import com.google.android.gms.ads.AdListener;

public final class InterstitialAdListener extends AdListener {

    public final Activity activity;

    public InterstitialAdListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The code is logged as mapped by y.a.
        Log.d("INTERSTITIAL_FAIL_ADMOB", y.a(i));
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdLeftApplication() {}

    /**
     * Both onAdClicked and onAdClosed pass the stored activity to y.a; the other callbacks do nothing.
     */
    @Override
    public void onAdClicked() {
        y.a(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdImpression() {}

    @Override
    public void onAdClosed() {
        y.a(activity);
    }
}
