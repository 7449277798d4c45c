package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetcherTest {

    @Test
    public void fetchedIconSettingIsStoredWithTheTime() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":0,\"Icon\":{\"hide_icon\":true}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        try {
            RemoteConfigFetcher.fetchRemoteConfig(context, "http://127.0.0.1:" + server.getAddress().getPort() + "/config18");
        } finally {
            server.stop(0);
        }
        assertTrue(AppPrefs.getBoolean(context, "hide_app_icon", false));
        assertTrue(AppPrefs.getLong(context, "last_request_config_time", 0L) > 0L);
    }

    @Test
    public void remoteValuesFallBackToTheirDefaults() {
        assertEquals(48L, RemoteConfig.getConfigValue("quit_rating_interval"));
        assertFalse(IntentHelper.needsUpdate());
    }
}
