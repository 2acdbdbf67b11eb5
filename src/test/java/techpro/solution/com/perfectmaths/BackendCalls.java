package techpro.solution.com.perfectmaths;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import techpro.solution.com.perfectmaths.utility.Urls;

/**
 * What other users (or the test's own set-up) send to the backend stand-in, as the app sends it:
 * an url-encoded form posted to a path under Urls.BASE_URL.
 */
final class BackendCalls {

    private BackendCalls() {
    }

    static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Urls.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
