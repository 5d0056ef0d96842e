// Stands in for Flutter's binary reply callback.
package x4;

public interface c_2 {
    void d(Object reply);
}
