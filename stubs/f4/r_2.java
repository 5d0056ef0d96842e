// Stands in for Firebase Messaging's token source: a token made from the installation id.
package f4;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class r_2 {
    public final a4.f_2 f;

    public r_2(a4.f_2 installations) {
        f = installations;
    }

    public Task<String> k() {
        return Tasks.forResult("token-" + f.a());
    }
}
