package b1;

import channels.SpeakTask;

import io.flutter.plugin.common.MethodChannel;

// One speak request: d says it is answered, e is its result
public final class f_2 {
    public boolean d;
    public final MethodChannel.Result e;
    private final SpeakTask task;

    public f_2(MethodChannel.Result result, SpeakTask task) {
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
            e.success(null);
        } else {
            e.error(error, "Speech is unavailable", null);
        }
    }
}
