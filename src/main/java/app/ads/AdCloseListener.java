package app.ads;

import android.app.Activity;

import b.v.y;

import com.google.android.gms.ads.AdListener;

public final class AdCloseListener extends AdListener {
    public final Activity activity;

    public AdCloseListener(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This is the only overridden callback; it passes the stored activity to y.b.
     */
    @Override
    public void onAdClosed() {
        y.b(activity);
    }
}
