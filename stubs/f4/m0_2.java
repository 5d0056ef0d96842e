// Stands in for Firebase Messaging's pending completion: b is the task that completing it finishes.
package f4;

public final class m0_2 {
    public final b3.p_2 b = new b3.p_2();
}
