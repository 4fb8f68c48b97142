/*
 * Keeps the app's interstitial ad and back-press count in static state shared by every screen.
 * loadInterstitial replaces the held ad with a freshly loading one, and storedBackCount reads the
 * count from private preferences. errorText turns an ad error code into the text the ad listeners
 * log.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** The app's ad and back-press helper. */
public class AdHelper {
    /** The current interstitial. */
    public static InterstitialAd interstitialAd;
    /** The back-press count, as MainActivity stores it. */
    public static int backCount;

    /** Makes a new interstitial for the activity and loads it. */
    public static void loadInterstitial(Activity activity) {
        // Each call drops the reference to the previous ad, so anyone still holding the old
        // instance has a different object from AdHelper.interstitialAd afterwards.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new InterstitialAdListener(activity));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Ends the activity. */
    public static void finish(Activity activity) {
        activity.finish();
    }

    /** The back-press count stored under KEY_ADMOB, 0 when none is. */
    public static int storedBackCount(Context context) {
        // The preferences file name is the package name plus "sharedAdmob.xml", and
        // MainActivityTest opens the same name to check the count.
        return context.getSharedPreferences(context.getPackageName() + "sharedAdmob.xml", Context.MODE_PRIVATE).getInt("KEY_ADMOB", 0);
    }

    /** The text for an ad error code. */
    public static String errorText(int errorCode) {
        // AdsTest expects codes 0 to 3 to give these four texts in this order; any other code,
        // such as 4, gives the default.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
            default:
                return "Unknown error";
        }
    }
}
