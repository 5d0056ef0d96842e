// Stands in for datatransport's priority, stored by its number.
package e2;

public enum a_2 {
    DEFAULT, LOW, HIGH;

    public static a_2 b(int value) {
        return values()[value];
    }
}
