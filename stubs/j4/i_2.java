// Stands in for Flutter's method channel result.
package j4;

public interface i_2 {
    void d(Object value);

    void a(String code, String message, Object details);

    void b();
}
