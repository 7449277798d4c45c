package com.google.android.gms.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.android.gms.charger.mgr.ChargerMgr;
import com.google.android.gms.charger.ui.ChargerActivity;
import com.google.android.gms.charger.ui.LockerActivity;
import com.google.android.gms.charger.ui.NotificationPanelActivity;
import com.applovin.sdk.AppLovinSdk;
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

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.android.adlibrary.R;
import orca.ads.demo.myadlibrary.internal.app.AdPreloadService;
import unnamed.AdManager;
import unnamed.ChargeSdk;
import unnamed.ChargerConfig;

/** The charger SDK as the host starts it, with its config served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
// a plain application: ParallelApp would start the SDK a second time, with its own config URL
@Config(application = Application.class)
public class ChargerSdkTest {
    private static final String SCREEN = "'enabled':true,'ad_optional':true,'auto_enforce':{'firstEnforceOnTime':0}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private volatile String data;
    private volatile int requests;

    @Before
    public void setUp() throws Exception {

        Charger.config = null;
        Charger.configInfo = null;
        Charger.syncControl = null;
        Field instance = ChargerMgr.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chargersdk/config", exchange -> {
            requests++;
            byte[] body = ("{'code':0,'data':{'file_ver':'7'," + data + "}}").replace('\'', '"')
                    .getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().endsWith("ads")) {
                body = ("{'nodes':[{'slot_id':'" + ChargerConfig.NOTIFICATION_SLOT_ID + "','slot_name':'NOTIFY','cache_size':1,"
                        + "'is_auload':true,'flow':[[{'platform':'applovin','type':'native','key':'al1'}]]}]}")
                        .replace('\'', '"').getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** ChargeSdk.init as ParallelApp calls it, then the service it starts, until the config is synced. */
    private ServiceController<Charger> startSdk(String config) throws Exception {
        data = config;
        ChargeSdk.init(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/chargersdk/config?v=" + "18", "",
                new ChargeSdk.EventProvider() {
                    @Override
                    public void onEvent(String category, String action, String label, String value, String extra, String eid) {
                        events.add(action);
                    }

                    @Override
                    public void onSimpleEvent(String category, String action, String label) {
                        events.add(action);
                    }
                });
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(Charger.class.getName(), init.getComponent().getClassName());
        ServiceController<Charger> charger = Robolectric.buildService(Charger.class, init).create().startCommand(0, 1);
        // the sync ends with the enforce checks; the locker's default auto-enforce is the last
        for (int i = 0; i < 3000 && (Charger.config == null || !Charger.config.isLockerEnabled()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        idle();
        assertEquals(1, requests);
        assertEquals("7", Charger.getConfigInfo(app).getFileVersion());
        return charger;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void battery(int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        idle();
    }

    private Intent broadcast(Intent intent) {
        app.sendBroadcast(intent);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void ring() {
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
    }

    @Test
    public void powerConnectedWithScreenOffOpensTheChargingScreenUntilTheDailyLimit() throws Exception {
        startSdk("'charger':{" + SCREEN + ",'daily_limit':1}");
        assertTrue(Charger.getConfig(app).isChargerEnabled());
        battery(BatteryManager.BATTERY_PLUGGED_AC);

        Intent start = broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(ChargerActivity.class.getName(), start.getComponent().getClassName());
        ChargerActivity activity = Robolectric.buildActivity(ChargerActivity.class, start).setup().get();
        assertEquals("57%", ((TextView) activity.findViewById(R.id.chargersdk_txt_battery)).getText().toString());

        ring();
        assertTrue(activity.isFinishing());

        assertNull(broadcast(new Intent(Intent.ACTION_POWER_CONNECTED)));
        assertTrue(events.contains("chargersdk_charger_check_fail_count_limit"));
    }

    @Test
    public void disabledChargerOpensNothing() throws Exception {
        startSdk("'charger':{'enabled':true,'ad_optional':true,'auto_enforce':{'autoEnforce':0}}");
        battery(BatteryManager.BATTERY_PLUGGED_AC);

        assertNull(broadcast(new Intent(Intent.ACTION_POWER_CONNECTED)));
        assertTrue(events.contains("chargersdk_charger_check_fail_charger_closed"));
    }

    @Test
    public void screenOffWithoutPowerOpensTheLockerUntilACall() throws Exception {
        startSdk("'charger':{" + SCREEN + "},'locker':{" + SCREEN + "}");
        battery(0);

        Intent start = broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(LockerActivity.class.getName(), start.getComponent().getClassName());
        Activity locker = Robolectric.buildActivity(LockerActivity.class, start).setup().get();
        assertFalse(locker.isFinishing());
        assertNotNull(locker.findViewById(R.id.chargersdk_container));

        ring();
        assertTrue(locker.isFinishing());
    }

    @Test
    public void cachedAdIsPostedAsANotificationWhoseTapOpensThePanel() throws Exception {
        AppLovinSdk.nextAd = new String[]{"Ad title", "Ad text", "http://127.0.0.1:1/img", "http://127.0.0.1:1/click"};
        AdManager.getInstance().init(app, "ids", "http://127.0.0.1:" + server.getAddress().getPort() + "/chargersdk/config/ads",
                null, "channel", "sub", (category, action, value, params, segmentId) -> { });
        Robolectric.buildService(AdPreloadService.class, new Intent(app, AdPreloadService.class)
                .setAction("action_load_config")).create().startCommand(0, 1);
        for (int i = 0; i < 3000 && !AdManager.getInstance().isCached(ChargerConfig.NOTIFICATION_SLOT_ID); i++) {
            Thread.sleep(10);
            idle();
        }
        requests = 0;
        shadowOf(app).clearStartedServices();
        startSdk("'notification':{'enabled':true,'preload_on_screen_on':true}");

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 3000 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        Notification notification = shadowOf(manager).getNotification(R.layout.chargersdk_layout_notification_ad);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationPanelActivity.class.getName(), tap.getComponent().getClassName());
        Activity panel = Robolectric.buildActivity(NotificationPanelActivity.class, tap).setup().get();
        assertEquals("Ad title", ((TextView) panel.findViewById(R.id.chargersdk_txt_title)).getText().toString());
    }

    @Test
    public void screenOffStopsThePreloadPollAfterTheServiceRestarts() throws Exception {
        ServiceController<Charger> charger = startSdk("'notification':{'enabled':true,'preload_poll':true,'preload_interval':1000}");
        // the system stops the idle service; an alarm starts it again, with the screen on and unlocked
        for (int restart = 0; restart < 2; restart++) {
            charger.destroy();
            events.clear();
            charger = Robolectric.buildService(Charger.class, charger.getIntent()).create().startCommand(0, 1);
            for (int i = 0; i < 3000 && !events.contains("chargersdk_init"); i++) {
                Thread.sleep(10);
            }
            Thread.sleep(100);
            idle();
        }
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        events.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // a poll tick checks a preload, or the notification when the ad is cached already
        assertFalse(events.contains("chargersdk_preload_check_start") || events.contains("chargersdk_notification_check_start"));
    }
}
