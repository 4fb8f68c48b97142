package c.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile-ads SDK's interstitial ad. No ad is fetched: a load marks it loaded and
 * tells the listener d() on the main looper. Showing it (a.c()) tells the listener c(), then posts
 * a() (closed), as though the person closed it at once.
 */
public final class i {
    public final a_2 a = new a_2();
    public String adUnitId;
    public b_2 listener;
    public boolean loaded;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean a() {
        return loaded;
    }

    public final class a_2 {
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            if (listener != null) {
                listener.c();
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }
}
