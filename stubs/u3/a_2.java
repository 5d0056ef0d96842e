// Stands in for an object encoder: turns a value into maps, lists and plain values.
package u3;

public interface a_2 {
    Object a(Object value);
}
