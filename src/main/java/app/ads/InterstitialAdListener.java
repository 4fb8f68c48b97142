package app.ads;

import android.app.Activity;
import android.util.Log;

import b.v.y;

public final class InterstitialAdListener extends c.c.b.a.a.b_2 {

    public final Activity activity;

    public InterstitialAdListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        // The code is logged as mapped by y.a.
        Log.d("INTERSTITIAL_FAIL_ADMOB", y.a(i));
    }

    @Override
    public void d() {}

    @Override
    public void b() {}

    /**
     * Both l and a pass the stored activity to y.a; the other callbacks do nothing.
     */
    @Override
    public void l() {
        y.a(activity);
    }

    @Override
    public void c() {}

    @Override
    public void e() {}

    @Override
    public void a() {
        y.a(activity);
    }
}
