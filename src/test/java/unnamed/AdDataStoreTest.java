package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;

import com.duapps.ad.entity.AdEntity;
import com.duapps.ad.entity.AdList;
import com.duapps.ad.stats.DuAdCacheProvider;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDataStoreTest {
    @Rule
    public final DuTestServer server = new DuTestServer();

    private static AdEntity ad(String pkg, int preParse) throws Exception {
        return AdEntity.fromJson(new JSONObject().put("pkg", pkg).put("url", "http://127.0.0.1/c/" + pkg)
                .put("status", 1).put("preParse", preParse));
    }

    private int rows() {
        try (Cursor c = server.app.getContentResolver().query(
                DuAdCacheProvider.getContentUri(server.app, 5), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void keepsPreParseAdsUntilTheyExpire() throws Exception {
        AdDataStore store = AdDataStore.getInstance(server.app);
        AdList ads = new AdList();
        ads.list.add(ad("com.example.kept", 1));
        ads.list.add(ad("com.example.skipped", 0));
        store.preParseAds(ads);
        DuTestServer.await(() -> store.fetchTriggerData("com.example.kept", 0) != null);

        AdItem item = store.fetchTriggerData("com.example.kept", 0);
        assertEquals("http://127.0.0.1/c/com.example.kept", item.getClickUrl());
        assertNull(store.fetchTriggerData("com.example.skipped", 0));
        store.saveTriggerData(new AdItem(ad("com.example.kept", 1)));
        assertEquals(1, rows());

        server.app.getSharedPreferences(AdPrefs.PREFS, 0).edit().putLong(AdPrefs.KEY_CACHE_DURATION, 0).commit();
        Thread.sleep(5);
        assertNull(store.fetchTriggerData("com.example.kept", 0));
        store.clearExpiredData();
        assertEquals(0, rows());
    }
}
