package app.ads;

import android.util.Log;

import b.v.y;

/** Listener of the banner in MainFragment. */
public final class AdLoadListener extends c.c.b.a.a.b_2 {

    @Override
    public void a(int i) {
        // The code is logged as mapped by y.a.
        Log.d("BANNER_FAIL_ADMOB", y.a(i));
    }
}
