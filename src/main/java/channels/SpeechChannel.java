package channels;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public final class SpeechChannel {
    public final Context context;
    public TextToSpeech textToSpeech;
    public b1.SpeechRequest pendingRequest;
    public boolean closed;

    public SpeechChannel(Context context) {
        this.context = context;
    }

    // Once closed, speak is refused; a pending request is answered null and the engine shut down
    public void close() {
        closed = true;
        b1.SpeechRequest request = pendingRequest;
        pendingRequest = null;
        if (request != null) {
            request.answer(null);
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
