package channels;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

// Speaks the text for its request, which stays pending until the utterance is done
public final class SpeakTask extends UtteranceProgressListener {
    private final SpeechChannel speech;
    private final String text;
    private b1.SpeechRequest request;

    public SpeakTask(SpeechChannel speech, String text) {
        this.speech = speech;
        this.text = text;
    }

    public void speak(b1.SpeechRequest request) {
        this.request = request;
        speech.pendingRequest = request;
        TextToSpeech engine = speech.textToSpeech;
        if (engine != null) {
            engine.setOnUtteranceProgressListener(this);
        }
        if (engine == null || engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak") != TextToSpeech.SUCCESS) {
            end("INVALID_SPEECH");
        }
    }

    @Override
    public void onStart(String utteranceId) {
    }

    // The engine reports on its own thread; the answer goes back on the main one
    @Override
    public void onDone(String utteranceId) {
        new Handler(Looper.getMainLooper()).post(() -> end(null));
    }

    @Override
    public void onError(String utteranceId) {
        new Handler(Looper.getMainLooper()).post(() -> end("INVALID_SPEECH"));
    }

    private void end(String error) {
        if (speech.pendingRequest == request) {
            speech.pendingRequest = null;
            request.answer(error);
        }
    }
}
