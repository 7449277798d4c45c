package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheAdLoaderTest {
    @Rule
    public final DuTestServer server = new DuTestServer();
    private volatile AdErrorCode error;

    @Test
    public void preloadFillsThePoolWithAdsForAppsNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(server.app.getPackageManager()).installPackage(installed);
        server.reply(200, DuTestServer.ads(2, 20, 1, "com.example.one", "com.example.installed"));
        CacheAdLoader loader = new CacheAdLoader(server.app, 7, 0, 3, "im");

        loader.preload(false);
        DuTestServer.await(() -> loader.countValidAds() == 1);
        assertEquals("/adunion/rtb/getInmobiAd", server.requests.get(0).get("path"));
        assertEquals("3", server.requests.get(0).get("aSize"));
        AdObject ad = (AdObject) loader.getAd();
        assertEquals("Tcom.example.one", ad.getAdTitle());
        assertNull(loader.getAd());
    }

    @Test
    public void aPoolOfExpiredAdsGivesNoAd() throws Exception {
        CacheAdLoader loader = new CacheAdLoader(server.app, 9, 0, 3, "im");
        JSONObject datas = new JSONObject(DuTestServer.ads(1, 20, 1, "com.example.one")).getJSONObject("datas");
        // the server's reply, as ToolboxAdLoader hands it on, fetched two hours ago
        loader.cacheCallback.onSuccess(200, new com.duapps.ad.c.b("id", 9, "native", datas,
                System.currentTimeMillis() - 2 * 60 * 60 * 1000));
        assertNull(loader.getAd());
    }

    @Test
    public void aSecondRequestTooSoonIsRefusedAsAnError() throws Exception {
        CacheAdLoader loader = new CacheAdLoader(server.app, 8, 0, 3, "im");
        loader.setErrorEnabled(true);
        loader.setListener(new AdLoaderListener() {
            public void onAdLoaded(AdObject adObject) {
            }

            public void onAdClicked(BaseAdLoader l) {
            }

            public void onAdError(BaseAdLoader l, AdErrorCode code) {
                error = code;
            }
        });

        loader.preload(false);  // 204: no ads
        DuTestServer.await(() -> error != null);
        assertEquals(2001, error.getErrorCode());
        error = null;
        DuTestServer.await(() -> !AdPrefs.isRequestAllowed(ToolboxAdLoader.getInmobiUrl() + 8, server.app));
        loader.preload(false);
        assertEquals(1002, error.getErrorCode());
        assertEquals(1, server.requests.size());
    }
}
