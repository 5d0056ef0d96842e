// Stands in for Firebase Messaging's token source: a token made from the installation id.
package f4;

public final class r_2 {
    public final Object f;

    public r_2(a4.f_2 installations) {
        f = installations;
    }

    public b3.p_2 k() {
        return new b3.p_2().d("token-" + ((a4.f_2) f).a());
    }
}
