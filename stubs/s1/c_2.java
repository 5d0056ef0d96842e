// Stands in for datatransport's HTTP backend: its encoder and read timeout.
package s1;

public final class c_2 {
    public final a6.r_2 a;
    public final int g_2;

    public c_2(a6.r_2 encoder, int readTimeout) {
        a = encoder;
        g_2 = readTimeout;
    }
}
