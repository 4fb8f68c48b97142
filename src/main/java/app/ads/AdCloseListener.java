package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

public final class AdCloseListener extends AdListener {
    public final Activity activity;

    public AdCloseListener(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This is the only overridden callback; it passes the stored activity to AdHelper.finish.
     */
    @Override
    public void onAdClosed() {
        AdHelper.finish(activity);
    }
}
