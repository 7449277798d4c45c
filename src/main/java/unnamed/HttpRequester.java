package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking HTTP GET of a JSON reply.
 */
public final class HttpRequester {
    static final int TIMEOUT = 15000;

    public interface HttpCallback {
        void onResponse(int code, HttpResponse response);

        void onError(int code, String message);
    }

    public static class HttpResponse {
        public JSONObject json;
        /** The reply's Last-Modified time, 0 if it has none. */
        public long time;
    }

    private HttpRequester() {
    }

    /**
     * Requests the URL; a 200 reply with a JSON body goes to onResponse, anything else to onError
     * (the HTTP code, or -1 when there is no reply or the body is not JSON).
     */
    public static void request(URL url, HttpCallback callback, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError(code, conn.getResponseMessage());
                return;
            }
            HttpResponse response = new HttpResponse();
            response.json = new JSONObject(read(conn.getInputStream()));
            response.time = conn.getLastModified();
            callback.onResponse(code, response);
        } catch (IOException | JSONException e) {
            callback.onError(-1, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtil.copy(in, out);
            return out.toString("UTF-8");
        } finally {
            StreamUtil.closeQuietly(in);
        }
    }
}
