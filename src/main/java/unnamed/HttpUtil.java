package unnamed;

import com.telmeno.domultiple.utils.net.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    private static final int TIMEOUT = 30000;

    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        return connection.getInputStream();
    }

    public static String getString(String url) throws IOException {
        HttpRequest request = HttpRequest.get(url).prepare().connectTimeout(TIMEOUT).readTimeout(TIMEOUT);
        if (!request.isOk()) {
            throw new IOException("HTTP error for " + url);
        }
        return request.body();
    }
}
