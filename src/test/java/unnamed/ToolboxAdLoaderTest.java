package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.duapps.ad.entity.AdResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolboxAdLoaderTest {
    @Rule
    public final DuTestServer server = new DuTestServer();

    /** Keeps what a request ends with: the data, or the failure code. */
    static class Result<T> implements AdLoadCallback<T> {
        volatile T data;
        volatile Integer code;

        public void onStart() {
        }

        public void onSuccess(int code, T ret) {
            data = ret;
            this.code = code;
        }

        public void onFail(int code, String errorMsg) {
            this.code = code;
        }
    }

    private Result<AdResponse> requestOfferwall() throws InterruptedException {
        Result<AdResponse> result = new Result<>();
        ToolboxAdLoader.getInstance(server.app).requestOfferwallAds(7, 1, result, 2);
        DuTestServer.await(() -> result.code != null);
        return result;
    }

    @Test
    public void offerwallRequestGoesToTheServerAndItsAdsToTheCallback() throws Exception {
        server.reply(200, DuTestServer.ads(3, 2, 1, "com.example.one", "com.example.two"));
        Result<AdResponse> result = requestOfferwall();

        assertEquals(200, (int) result.code);
        assertEquals(2, result.data.list.size());
        assertEquals("com.example.two", result.data.list.get(1).packageName);
        assertEquals("Tcom.example.one", result.data.list.get(0).title);
        assertEquals(3, result.data.totalCount);
        Map<String, String> request = server.requests.get(0);
        assertEquals("/adunion/slot/getDlAd", request.get("path"));
        assertEquals("offerwall", request.get("sType"));
        assertEquals("7", request.get("sid"));
        assertEquals("2", request.get("ps"));
        assertEquals(AdIdProvider.getId(server.app), request.get("ls"));
    }

    @Test
    public void emptyBadOrFailedRepliesAndNoNetworkAreFailures() throws Exception {
        assertEquals(2001, (int) requestOfferwall().code);  // 204, no ads
        server.reply(500, "");
        assertEquals(2001, (int) requestOfferwall().code);
        server.reply(200, "{}");
        Result<AdResponse> noDatas = requestOfferwall();
        assertEquals(2000, (int) noDatas.code);
        assertNull(noDatas.data);

        ConnectivityManager cm = (ConnectivityManager) server.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(1000, (int) requestOfferwall().code);
        assertEquals(3, server.requests.size());
    }
}
