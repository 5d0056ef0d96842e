// Stands in for Play services' task continuation.
package b3;

public interface a_2 {
    Object b(p_2 task);
}
