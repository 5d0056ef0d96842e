// Stands in for Play services' task completion listener.
package b3;

public interface d_2 {
    void p(p_2 task);
}
