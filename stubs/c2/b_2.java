// Stands in for datatransport's critical section.
package c2;

public interface b_2 {
    Object c();
}
