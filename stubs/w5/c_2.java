// Stands in for Kotlin's isBlank.
package w5;

public final class c_2 {
    public static boolean P(CharSequence text) {
        return text.toString().isBlank();
    }
}
