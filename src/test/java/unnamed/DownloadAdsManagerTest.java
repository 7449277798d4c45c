package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duapps.ad.R;
import com.duapps.ad.entity.AdEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadAdsManagerTest {
    @Rule
    public final DuTestServer server = new DuTestServer();
    private volatile String outcome;
    private final AdsReadyCallback listener = new AdsReadyCallback() {
        public void onAdsReady() {
            outcome = "ready";
        }

        public void onAdsUnavailable() {
            outcome = "unavailable";
        }
    };

    private void load(DownloadAdsManager manager, int page) throws InterruptedException {
        outcome = null;
        manager.loadAds(page);
        DuTestServer.await(() -> outcome != null);
    }

    @Test
    public void pagesThroughOffersLeavingOutInstalledApps() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(server.app.getPackageManager()).installPackage(installed);
        server.reply(200, DuTestServer.ads(3, 2, 1, "com.example.one", "com.example.installed"));
        server.reply(200, DuTestServer.ads(3, 2, 2, "com.example.three"));
        DownloadAdsManager manager = new DownloadAdsManager(7, server.app, listener, 2);

        load(manager, 1);
        assertEquals("ready", outcome);
        List<AdObject> ads = manager.takeReadyAds();
        assertEquals(1, ads.size());
        assertEquals("com.example.one", ((AdEntity) ads.get(0).getRealData()).packageName);
        assertEquals("Tcom.example.one", ads.get(0).getAdTitle());
        assertTrue(manager.hasMoreAds());
        View row = new OfferWallAdapter(server.app, ads, 0).getView(0, null, new FrameLayout(server.app));
        assertEquals("Tcom.example.one", ((TextView) row.findViewById(R.id.title)).getText().toString());

        load(manager, 2);
        assertEquals("com.example.three", ((OfferAd) manager.takeReadyAds().get(0)).getEntity().packageName);
        assertFalse(manager.hasMoreAds());
        assertEquals("2", server.requests.get(1).get("pn"));
        assertEquals("2", server.requests.get(1).get("ps"));
    }

    @Test
    public void onlyInstalledOffersOrAFailedRequestMeanNoAds() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(server.app.getPackageManager()).installPackage(installed);
        server.reply(200, DuTestServer.ads(1, 20, 1, "com.example.installed"));
        DownloadAdsManager manager = new DownloadAdsManager(7, server.app, listener);

        load(manager, 1);
        assertEquals("unavailable", outcome);
        assertEquals(0, manager.countVisibleAds());
        load(manager, 2);  // 204
        assertEquals("unavailable", outcome);
    }
}
