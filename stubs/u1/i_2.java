// Stands in for datatransport's transport context: backend name, extras and priority.
package u1;

public final class i_2 {
    public final String b;
    public final byte[] c;
    public final e2.a_2 d;

    public i_2(String name, byte[] extras, e2.a_2 priority) {
        b = name;
        c = extras;
        d = priority;
    }

    public static app.bridge.d_2 a() {
        return new app.bridge.d_2();
    }
}
