// Stands in for datatransport's metrics cleanup: e is the event store.
package app.bridge;

public final class o_2 {
    public final b2.g e;

    public o_2(b2.g store) {
        e = store;
    }
}
