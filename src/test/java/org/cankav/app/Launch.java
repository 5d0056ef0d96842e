package org.cankav.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.bridge.NativeChannelHandler;

import channels.SpeechChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity under Robolectric as Android would, -Dlink=URI being the launching intent's data.
 * Each line "channel method {json arguments}" of the file -Dcalls names is sent as Dart would, and its answer printed.
 * It plays the device's speech engine too: an engine the app made is reported ready.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("link") != null) {
            intent.setData(Uri.parse(System.getProperty("link")));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        if (System.getProperty("calls") == null) {
            return;
        }
        SpeechChannel speech = (SpeechChannel) ((NativeChannelHandler) activity.channels.get("org.cankav.app/speech")).target;
        HashSet<TextToSpeech> ready = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split(" ", 3);
            if (words.length < 2) {
                continue;
            }
            HashMap<String, Object> arguments = new HashMap<>();
            JSONObject json = new JSONObject(words.length > 2 ? words[2] : "{}");
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                arguments.put(key, json.isNull(key) ? null : json.get(key));
            }
            Object answer = activity.call(words[0], words[1], arguments);
            shadowOf(Looper.getMainLooper()).idle();
            if (speech.textToSpeech != null && ready.add(speech.textToSpeech)) {
                shadowOf(speech.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println(line + " -> " + answer);
        }
    }
}
