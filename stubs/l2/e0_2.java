// Stands in for Flutter's key event responder callback.
package l2;

public interface e0_2 {
    void a(boolean handled);
}
