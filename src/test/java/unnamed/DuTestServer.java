package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The DU ad server for tests (a rule), on 127.0.0.1: answers each request with the next queued reply
 * (204 when none is left) and keeps each request's path and query. Points AdPrefs at itself and
 * gives the DU singletons a fresh start on this test's application.
 */
final class DuTestServer extends ExternalResource {
    Application app;
    final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Object[]> replies = new ArrayDeque<>();
    private HttpServer server;

    @Override
    protected void before() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[]{ToolboxAdLoader.class, AdDataStore.class, AdStatsCache.class,
                InstalledAppManager.class, AdIdProvider.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> request = new HashMap<>();
            for (NameValuePair p : URLEncodedUtils.parse(exchange.getRequestURI(), StandardCharsets.UTF_8)) {
                request.put(p.getName(), p.getValue());
            }
            request.put("path", exchange.getRequestURI().getPath());
            requests.add(request);
            Object[] reply;
            synchronized (replies) {
                reply = replies.poll();
            }
            byte[] body = reply == null ? new byte[0] : ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 204 : (Integer) reply[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        app.getSharedPreferences(AdPrefs.PREFS, 0).edit().putString(AdPrefs.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    void reply(int code, String body) {
        synchronized (replies) {
            replies.add(new Object[]{code, body});
        }
    }

    /** A reply with "datas": the paging fields and one ad per package (a title "T"+package, status 1, preParse 1). */
    static String ads(int total, int ps, int pn, String... packages) {
        StringBuilder list = new StringBuilder();
        for (String pkg : packages) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(pkg.hashCode())
                    .append(",\"pkg\":\"").append(pkg).append("\",\"title\":\"T").append(pkg)
                    .append("\",\"url\":\"http://127.0.0.1/c/").append(pkg)
                    .append("\",\"type\":2,\"status\":1,\"preParse\":1}");
        }
        return "{\"datas\":{\"sId\":7,\"rid\":\"r" + pn + "\",\"total\":" + total + ",\"ps\":" + ps
                + ",\"pn\":" + pn + ",\"list\":[" + list + "]}}";
    }

    /** Runs the main looper until done holds, for at most 30 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
