package channels;

import android.speech.tts.TextToSpeech;

// Runs the request waiting for the engine once it is up, or answers it INVALID_SPEECH when the engine failed
public final class SpeechInitListener implements TextToSpeech.OnInitListener {
    private final SpeechChannel speech;

    public SpeechInitListener(SpeechChannel speech) {
        this.speech = speech;
    }

    @Override
    public void onInit(int status) {
        b1.SpeechRequest request = speech.pendingRequest;
        speech.pendingRequest = null;
        if (request == null) {
            return;
        }
        if (status == TextToSpeech.SUCCESS) {
            request.start();
        } else {
            request.answer("INVALID_SPEECH");
        }
    }
}
