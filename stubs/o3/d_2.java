// Stands in for Firebase's component factory.
package o3;

public interface d_2 {
    Object a(f4.r_2 container);
}
