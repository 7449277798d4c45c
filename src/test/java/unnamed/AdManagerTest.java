package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.base.Appnext;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.NativeAdBase;
import com.mopub.mobileads.MoPubInterstitial;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.android.adlibrary.R;
import orca.ads.demo.myadlibrary.FacebookNativeActivity;
import orca.ads.demo.myadlibrary.MopubInterActivity;
import orca.ads.demo.myadlibrary.internal.app.AdPreloadService;

@RunWith(RobolectricTestRunner.class)
// a plain application: ParallelApp would start the ad SDK a second time, with its own config URL
@Config(application = Application.class)
public class AdManagerTest {
    private static final String CONFIG = "{'segmentId':7,'nodes':["
            + "{'slot_id':'40001','slot_name':'HOME','cache_size':1,'flow':"
            + "[[{'platform':'appnext','type':'native','key':'an1'}],[{'platform':'du','type':'native','key':'101'}]]},"
            + "{'slot_id':'40003','slot_name':'POOL','cache_size':1,'is_auload':true,'flow':"
            + "[[{'platform':'applovin','type':'native','key':'al1'}]]},"
            + "{'slot_id':'40006','slot_name':'FULL','flow':[[{'platform':'appnext','type':'fullscreen','key':'an2'}]]}],"
            + "'interstitial_max_times':1,'interstitials':[{'platform':'mopub','placementId':'mp1','slotName':'INTER'},"
            + "{'platform':'facebook_native','placementId':'fb1','slotName':'INTER','type':2}]}";
    private static final String[] AD = {"Ad title", "Ad text", "http://127.0.0.1:1/img", "http://127.0.0.1:1/click"};

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Object> results = new ArrayList<>();
    private HttpServer server;

    private final AdListener listener = new AdListener() {
        @Override
        public void onAdLoaded(LoadedAd ad) {
            results.add(ad);
        }

        @Override
        public void onAdError(AdError error) {
            results.add(error);
        }

        @Override
        public void onInterstitialAdLoaded(LoadedInterstitial interstitial) {
            results.add(interstitial);
        }
    };

    @Before
    public void setUp() throws Exception {
        NativeAdBase.nextAd = MoPubInterstitial.nextAd = AppLovinSdk.nextAd = Appnext.nextAd = null;
        com.duapps.ad.InterstitialAd.nextAd = null;
        CacheManager.getInstance().clearSlot("40003");
        AdSettings.getInstance(app).setConfig(null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AdManager.getInstance().init(app, "ids", "http://127.0.0.1:" + server.getAddress().getPort() + "/config",
                null, "channel", "sub", (category, action, value, params, segmentId) -> events.add(category));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The service's config load, as the alarm starts it; waits for the download and the refresh. */
    private void loadConfig() throws InterruptedException {
        loadConfig(Robolectric.buildService(AdPreloadService.class, new Intent(app, AdPreloadService.class)
                .setAction("action_load_config")).create());
    }

    private void loadConfig(ServiceController<AdPreloadService> service) throws InterruptedException {
        service.startCommand(0, 1);
        long end = System.currentTimeMillis() + 30000;
        while (!events.contains("POOL_CACHE_NO_FULL_REFRESH") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(7, AdSettings.getInstance(app).getConfig().segmentId);
    }

    @Test
    public void preloadServiceIsForegroundOnAChannelOfItsOwnWhileItLoads() throws Exception {
        shadowOf(app).clearStartedServices();
        // as init starts it on the app's first start
        AdManager.getInstance().startPreloadService("action_load_config", null, true, 1);
        ServiceController<AdPreloadService> controller = Robolectric.buildService(AdPreloadService.class,
                shadowOf(app).getNextStartedService()).create();
        ShadowService service = shadowOf(controller.get());
        List<Notification> whileLoading = new ArrayList<>();
        AdEventTracker.getInstance(app).setListener((category, action, value, params, segmentId) -> {
            events.add(category);
            if ("CONFIG_FINISH_LOADING".equals(category)) {
                whileLoading.add(service.getLastForegroundNotification());
            }
        });
        loadConfig(controller);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(whileLoading.get(0).getChannelId()));
        assertTrue(service.isForegroundStopped());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    private void request(String slotId, LinearLayout container) {
        AdManager.getInstance().requestAd(app, new AdRequest.Builder(app, slotId).setContainer(container).build(), listener);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slotLoadsThroughItsFlowAndIsRenderedIntoTheContainer() throws Exception {
        loadConfig();
        com.duapps.ad.InterstitialAd.nextAd = AD;
        LinearLayout container = new LinearLayout(app);
        request("40001", container);

        assertEquals(1, results.size());
        LoadedAd ad = (LoadedAd) results.get(0);
        assertNull(ad.getReason());
        assertEquals("Ad title", ad.getAdData().getTitle());
        assertEquals("Ad title", ((TextView) container.findViewById(R.id.ad_title_text)).getText().toString());
        assertEquals("Ad text", ((TextView) container.findViewById(R.id.ad_subtitle_Text)).getText().toString());
        assertTrue(events.contains("HOME_APPNEXT_NATIVE_FAIL"));
        assertTrue(events.contains("HOME_BAIDU_NATIVE_SHOW"));
    }

    @Test
    public void slotWithoutFillReachesOnAdError() throws Exception {
        loadConfig();
        LinearLayout container = new LinearLayout(app);
        request("40001", container);

        assertEquals(1, results.size());
        assertEquals("40001", ((AdError) results.get(0)).key);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void autoLoadedSlotIsCachedUntilCancelled() throws Exception {
        AppLovinSdk.nextAd = AD;
        loadConfig();

        assertTrue(AdManager.getInstance().isCached("40003"));
        assertEquals("Ad title", AdManager.getInstance().getCache(app, "40003").getAdData().getTitle());
        AdManager.getInstance().cancelCache("40003");
        assertFalse(AdManager.getInstance().isLoaded("40003"));
        assertNull(AdManager.getInstance().getCache(app, "40003"));
    }

    @Test
    public void cachedAdAnswersARequestWithoutANetworkLoad() throws Exception {
        AppLovinSdk.nextAd = AD;
        loadConfig();
        LoadedAd cached = AdManager.getInstance().getCache(app, "40003");
        request("40003", null);

        assertEquals(cached, results.get(0));
        assertFalse(AdManager.getInstance().isCached("40003"));
    }

    @Test
    public void interstitialShowReachesTheNetwork() throws Exception {
        loadConfig();
        Appnext.nextAd = AD;
        request("40006", null);

        int shown = Appnext.impressions;
        ((LoadedInterstitial) results.get(0)).show();
        assertEquals(shown + 1, Appnext.impressions);
    }

    @Test
    public void interstitialWaterfallGoesOnToTheNextPlatform() throws Exception {
        loadConfig();
        NativeAdBase.nextAd = AD;
        InterstitialAdManager.getInstance().showPlatformAd(app, 0);
        Intent mopub = shadowOf(app).getNextStartedActivity();
        assertEquals(MopubInterActivity.class.getName(), mopub.getComponent().getClassName());
        Robolectric.buildActivity(MopubInterActivity.class, mopub).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals(FacebookNativeActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals(1, facebook.getIntExtra("index", 0));
        FacebookNativeActivity activity = Robolectric.buildActivity(FacebookNativeActivity.class, facebook).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ad title", ((TextView) activity.findViewById(R.id.ad_title_text)).getText().toString());
        assertEquals(1, PrefsUtil.getInt(app, "admob_ad_show_times" + PrefsUtil.getCurrentDateKey(), 0));
        InterstitialAdManager.getInstance().showPlatformAd(app, 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
