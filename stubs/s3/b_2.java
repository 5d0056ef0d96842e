// Stands in for the encoding exception.
package s3;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
