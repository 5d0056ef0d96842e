/*
 * Connects the app's file calls to Android storage. saveDocument writes the given bytes to a file
 * in the app-specific documents directory and answers its path at once. A pick is answered later:
 * the waiting result sits in pendingResult, MainActivity passes the picker's activity result to
 * picked, and picked either answers a map or hands the failure to FileError, which also empties
 * the slot.
 */
package channels;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.cankav.app.MainActivity;

public final class FileChannel {
    public final MainActivity activity;
    /**
     * Null means no pick is waiting; picked clears it after a successful read, and FileError
     * clears it after a failure.
     */
    public MethodChannel.Result pendingResult;

    public FileChannel(MainActivity activity) {
        this.activity = activity;
    }

    // Writes bytes under name in the app's documents folder and answers the file's path
    public void saveDocument(MethodCall call, MethodChannel.Result result) throws IOException {
        // A call with no "name" makes the File constructor throw NullPointerException, so nothing
        // is written or answered here; an IOException from the write also leaves before success.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), call.argument("name"));
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write((byte[]) call.argument("bytes"));
        }
        result.success(file.getPath());
    }

    // The picker's answer (request 7401): {name, mimeType, bytes} of the document, or null when cancelled
    public void picked(int resultCode, Intent data) {
        MethodChannel.Result result = pendingResult;
        // An activity result with nothing waiting is dropped unanswered.
        if (result == null) {
            return;
        }
        try {
            // A cancelled result, or one with no data, gives a null uri, which is answered as a
            // plain null rather than an error.
            Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            Object answer = null;
            if (uri != null) {
                ContentResolver resolver = activity.getContentResolver();
                // Fallback name; the provider's DISPLAY_NAME replaces it when the query returns a
                // row.
                String name = uri.getLastPathSegment();
                try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                }
                // The whole document is read into memory in 8192-byte chunks, so the answer holds
                // every byte.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream input = resolver.openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    for (int count = input.read(buffer); count != -1; count = input.read(buffer)) {
                        bytes.write(buffer, 0, count);
                    }
                }
                answer = MapsKt.mapOf(new Pair("name", name), new Pair("mimeType", resolver.getType(uri)), new Pair("bytes", bytes.toByteArray()));
            }
            // Cleared only after everything has been read, so a failure above still finds the
            // result in the slot for FileError to answer.
            pendingResult = null;
            result.success(answer);
        } catch (Exception e) {
            new f4.FileError(this, "FILE_UNAVAILABLE", "\u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644 \u062f\u0631 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f.", 2).run();
        }
    }
}
