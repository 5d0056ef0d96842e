// Stands in for Firebase Messaging's pending completion: setting b's result completes b's task.
package f4;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class m0_2 {
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
