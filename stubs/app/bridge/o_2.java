// Stands in for datatransport's metrics cleanup: e is the event store.
package app.bridge;

public final class o_2 {
    public final Object e;

    public o_2(Object store) {
        e = store;
    }
}
