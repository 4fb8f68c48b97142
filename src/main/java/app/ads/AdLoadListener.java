/*
 * Logs each failed banner load under the tag BANNER_FAIL_ADMOB, using the text AdHelper.errorText
 * gives for its code.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/** Listener of the banner in MainFragment. */
public final class AdLoadListener extends AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code is logged as mapped by AdHelper.errorText.
        Log.d("BANNER_FAIL_ADMOB", AdHelper.errorText(errorCode));
    }
}
