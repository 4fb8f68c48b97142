package app.config;

public class Flags {
    public static Boolean sharedFlag;
    /**
     * Initializing cachedFlag also assigns sharedFlag, so both start as TRUE.
     */
    public static Boolean cachedFlag = Flags.sharedFlag = true;

    public static boolean enabled = true;
}
