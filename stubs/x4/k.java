// Stands in for Flutter's method call handler.
package x4;

public interface k {
    void k(r0.a_2 call, j4.i_2 result);
}
