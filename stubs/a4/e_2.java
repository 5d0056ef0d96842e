// Stands in for Firebase Installations: the installation id (FID) lives in its cache file, and a new one is made when the file is gone.
package a4;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.UUID;

public final class e_2 implements f_2 {
    public final FidFile c;

    public e_2(File file) {
        c = new FidFile(file);
    }

    @Override
    public String a() {
        try {
            if (!c.C().exists()) {
                Files.write(c.C().toPath(), UUID.randomUUID().toString().getBytes());
            }
            return new String(Files.readAllBytes(c.C().toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final class FidFile {
        private final File file;

        FidFile(File file) {
            this.file = file;
        }

        public File C() {
            return file;
        }
    }
}
