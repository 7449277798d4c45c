package com.telmeno.domultiple.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.StreamUtil;

/**
 * An HTTP GET: {@code get(url).prepare().connectTimeout(t).readTimeout(t)}, then
 * {@link #isOk()} and {@link #body()}.
 */
public class HttpRequest {
    private final HttpURLConnection connection;

    private HttpRequest(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static HttpRequest get(CharSequence url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setRequestMethod("GET");
        return new HttpRequest(connection);
    }

    public HttpRequest prepare() {
        connection.setUseCaches(false);
        return this;
    }

    public HttpRequest connectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
        return this;
    }

    public HttpRequest readTimeout(int timeout) {
        connection.setReadTimeout(timeout);
        return this;
    }

    public boolean isOk() throws IOException {
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
    }

    public String body() throws IOException {
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtil.copy(in, out);
            return out.toString("UTF-8");
        } finally {
            StreamUtil.closeQuietly(in);
        }
    }
}
