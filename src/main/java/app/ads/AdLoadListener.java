package app.ads;

import android.util.Log;

import b.v.y;

import com.google.android.gms.ads.AdListener;

/** Listener of the banner in MainFragment. */
public final class AdLoadListener extends AdListener {

    @Override
    public void onAdFailedToLoad(int i) {
        // The code is logged as mapped by y.a.
        Log.d("BANNER_FAIL_ADMOB", y.a(i));
    }
}
