package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class InterstitialAdListener extends AdListener {

    public final Activity activity;

    public InterstitialAdListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code is logged as mapped by AdHelper.errorText.
        Log.d("INTERSTITIAL_FAIL_ADMOB", AdHelper.errorText(errorCode));
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdLeftApplication() {}

    /**
     * Both onAdClicked and onAdClosed load a new interstitial for the stored activity; the other
     * callbacks do nothing.
     */
    @Override
    public void onAdClicked() {
        AdHelper.loadInterstitial(activity);
    }

    @Override
    public void onAdOpened() {}

    @Override
    public void onAdImpression() {}

    @Override
    public void onAdClosed() {
        AdHelper.loadInterstitial(activity);
    }
}
