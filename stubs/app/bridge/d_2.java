// Stands in for datatransport's transport context builder and its upload scheduler, which keeps what it is handed, in order.
package app.bridge;

import java.util.ArrayList;

public final class d_2 {
    public String a;
    public e2.a_2 g_2;
    public byte[] f;
    public final ArrayList<u1.i_2> h = new ArrayList<>();

    public d_2 y(String name) {
        a = name;
        return this;
    }

    public u1.i_2 c() {
        return new u1.i_2(a, f, g_2);
    }

    public void v(u1.i_2 context, int attempt, boolean force) {
        h.add(context);
    }
}
