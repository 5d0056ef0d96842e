// Stands in for datatransport's log response: a is the wait before the next request.
package t1;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class u_2 {
    public final long a;

    private u_2(long waitMillis) {
        a = waitMillis;
    }

    public static u_2 a(BufferedReader reader) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            body.append(line);
        }
        try {
            // A missing nextRequestWaitMillis gives 0 here, whereas datatransport throws
            // IOException.
            return new u_2(new JSONObject(body.toString()).optLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
