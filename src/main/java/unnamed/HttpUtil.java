package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        return connection.getInputStream();
    }

    public static String getString(String url) throws IOException {
        InputStream in = openStream(url);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtil.copy(in, out);
            return out.toString("UTF-8");
        } finally {
            StreamUtil.closeQuietly(in);
        }
    }
}
