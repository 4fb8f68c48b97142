package c.c.b.a.a;

/** Stand-in for the mobile-ads SDK's ad size; m is the full-width banner. */
public final class e {
    public static final e m = new e();
}
