package b.v;

import android.app.Activity;
import android.content.Context;

import app.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** The app's ad and back-press helper. */
public class y {
    /** The current interstitial. */
    public static InterstitialAd c_4;
    /** The back-press count, as MainActivity stores it. */
    public static int d;

    /** Makes a new interstitial for the activity and loads it. */
    public static void a(Activity activity) {
        c_4 = new InterstitialAd(activity);
        c_4.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        c_4.setAdListener(new InterstitialAdListener(activity));
        c_4.loadAd(new AdRequest.Builder().build());
    }

    /** Ends the activity. */
    public static void b(Activity activity) {
        activity.finish();
    }

    /** The back-press count stored under KEY_ADMOB, 0 when none is. */
    public static int c(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "sharedAdmob.xml", 0).getInt("KEY_ADMOB", 0);
    }

    /** The text for an ad error code. */
    public static String a(int code) {
        switch (code) {
            case 0:
                return "Internal error";
            case 1:
                return "Invalid request";
            case 2:
                return "Network error";
            case 3:
                return "No fill";
            default:
                return "Unknown error";
        }
    }
}
