package c.e;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push-notification SDK: it registers nothing, it only keeps and logs the ids
 * that it is started with.
 */
public final class h1 {
    /** The settings in force; MainActivity reads them before it replaces them. */
    public static f C = new f();
    public static String senderId;
    public static String appId;

    /** New settings for this context. */
    public static f d(Context context) {
        f builder = new f();
        builder.a = context;
        return builder;
    }

    /** Starts the SDK for the sender id and app id. */
    public static void a(Context context, String senderId, String appId) {
        h1.senderId = senderId;
        h1.appId = appId;
        Log.i("h1", "push set up, sender " + senderId + ", app " + appId);
    }

    /** How a notification that comes while the app is open is shown. */
    public enum n { Notification }

    /** Told when a notification is opened. */
    public interface l {}

    /** Told when a notification is received. */
    public interface m {}

    /** Settings: a context, b opened handler, c_4 received handler, g, i, j the display option. */
    public static final class f {
        public Context a;
        public l b;
        public m c_4;
        public boolean g;
        public boolean i;
        public n j;
    }
}
