package b1;

import channels.SpeakTask;

import io.flutter.plugin.common.MethodChannel;

// One speak request: answered says its result has had its answer
public final class SpeechRequest {
    public boolean answered;
    public final MethodChannel.Result result;
    private final SpeakTask task;

    public SpeechRequest(MethodChannel.Result result, SpeakTask task) {
        this.result = result;
        this.task = task;
    }

    public void start() {
        task.speak(this);
    }

    // Answers null, or the error, at most once
    public void answer(String error) {
        if (answered) {
            return;
        }
        answered = true;
        if (error == null) {
            result.success(null);
        } else {
            result.error(error, "Speech is unavailable", null);
        }
    }
}
