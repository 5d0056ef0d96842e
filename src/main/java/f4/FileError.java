/*
 * Reads and clears the file channel's pending slot before answering, so a second run, or a run
 * after picked has already answered and cleared it, sends nothing; code and message go out
 * unchanged as the error's code and message.
 */
package f4;

import channels.FileChannel;

import io.flutter.plugin.common.MethodChannel;

// Answers the file channel's pending result with an error and frees the slot
public final class FileError implements Runnable {
    private final FileChannel files;
    private final String code;
    private final String message;

    public FileError(FileChannel files, String code, String message, int kind) {
        this.files = files;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        MethodChannel.Result result = files.pendingResult;
        files.pendingResult = null;
        if (result != null) {
            result.error(code, message, null);
        }
    }
}
