package c.c.b.a.a;

/**
 * Stand-in for the mobile-ads SDK's ad listener: every callback does nothing until overridden.
 * a() closed, a(int) failed to load with a code, b() left the app, c() opened, d() loaded,
 * e() impression, l() clicked.
 */
public abstract class b_2 {
    public void a() {}

    public void a(int code) {}

    public void b() {}

    public void c() {}

    public void d() {}

    public void e() {}

    public void l() {}
}
