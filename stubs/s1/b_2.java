// Stands in for datatransport's HTTP response: code, redirect, wait and cookie.
package s1;

import java.net.URL;

public final class b_2 {
    public final int a;
    public final URL b;
    public final long c;
    public final String d;

    public b_2(int code, URL redirect, long waitMillis, String cookie) {
        a = code;
        b = redirect;
        c = waitMillis;
        d = cookie;
    }
}
