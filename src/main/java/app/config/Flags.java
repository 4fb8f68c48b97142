package app.config;

public class Flags {
    public static Boolean pushEnabled;
    /**
     * Initializing bannerEnabled also assigns pushEnabled, so both start as TRUE.
     */
    public static Boolean bannerEnabled = Flags.pushEnabled = true;

    public static boolean enabled = true;
}
