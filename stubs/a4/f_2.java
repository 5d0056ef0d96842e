// Stands in for Firebase Installations' interface.
package a4;

public interface f_2 {
    String a();
}
