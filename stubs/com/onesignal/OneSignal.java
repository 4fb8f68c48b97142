/*
 * Keeps the ids passed to init and the Builder of display settings in static fields, and does
 * nothing else with them.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OneSignal push SDK: it registers nothing, it only keeps and logs the ids that
 * it is started with.
 */
public final class OneSignal {
    /** The settings in force; MainActivity reads them before it replaces them. */
    public static Builder mInitBuilder = new Builder();
    public static String senderId;
    public static String appId;

    /** New settings for this context. */
    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.mContext = context;
        return builder;
    }

    /** Starts the SDK for the sender id and app id. */
    public static void init(Context context, String senderId, String appId) {
        OneSignal.senderId = senderId;
        OneSignal.appId = appId;
        Log.i("OneSignal", "push set up, sender " + senderId + ", app " + appId);
    }

    /** How a notification that comes while the app is open is shown. */
    public enum OSInFocusDisplayOption { Notification }

    /** The settings that init reads. */
    public static final class Builder {
        /**
         * Unlike the OneSignal SDK's Builder, which finishes setup with its own init() call, this
         * Builder only holds fields.
         */
        public Context mContext;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mDisplayOptionCarryOver;
        public OSInFocusDisplayOption mDisplayOption;
    }
}
