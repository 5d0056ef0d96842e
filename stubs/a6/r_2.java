// Stands in for the JSON data encoder: e is its configuration.
package a6;

public final class r_2 {
    public final Object e;

    public r_2(u3.d_2 config) {
        e = config;
    }
}
