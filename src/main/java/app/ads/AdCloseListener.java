package app.ads;

import android.app.Activity;

import b.v.y;

public final class AdCloseListener extends c.c.b.a.a.b_2 {
    public final Activity activity;

    public AdCloseListener(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * This is the only overridden callback; it passes the stored activity to y.b.
     */
    @Override
    public void a() {
        y.b(activity);
    }
}
