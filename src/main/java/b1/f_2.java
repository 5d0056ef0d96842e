package b1;

import channels.SpeakTask;

// One speak request: d says it is answered, e is its result
public final class f_2 {
    public boolean d;
    public final Object e;
    private final SpeakTask task;

    public f_2(j4.i_2 result, SpeakTask task) {
        this.e = result;
        this.task = task;
    }

    public void f() {
        task.speak(this);
    }

    // Answers null, or the error, at most once
    public void a(String error) {
        if (d) {
            return;
        }
        d = true;
        if (error == null) {
            ((j4.i_2) e).d(null);
        } else {
            ((j4.i_2) e).a(error, "Speech is unavailable", null);
        }
    }
}
