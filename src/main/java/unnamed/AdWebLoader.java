/*
 * Builds HTML for an ad operation and loads it into the container's WebView on the main thread,
 * then reports completion to a listener. The run method may be called from any thread: it chooses
 * ad or default HTML from adSpec and operationType, and loadHtml posts message 100 to a
 * main-looper handler. The handler installs a WebViewClient and then calls loadData. The volatile
 * loading flag works as a lock across these threads; it is released on no network, a null
 * container, page finish or page error.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 广告js数据执行器
 */
public class AdWebLoader implements Runnable{
    private Context context;

    /**
     * Written on the caller's thread and cleared on the main thread; volatile so each side sees
     * the other's latest value.
     */
    private volatile boolean loading = false;

    public com.duapps.ad.c.h container;

    private String pageData;

    public com.duapps.ad.c.a adSpec;

    public com.duapps.ad.c.a.a_2 operationType;

    /**
     * 主线程的handler实例
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is the only one handled. WebView calls must run on the main looper, and
            // the client is set before loadData so that this page's callbacks reach it.
            if(msg.what==100) {
                setupWebViewClient();
                AdLog.d("InMobiDataExecutor","loading js:"+pageData);
                // If container is null, setupWebViewClient has already released the lock, so
                // nothing loads and the listener is not called.
                if(container!=null)container.a.loadData(pageData, "text/html", "UTF-8");
            }
        }
    };

    public interface LoadListener {
        void onLoadFinished(AdWebLoader adWebLoader);
    }

    private LoadListener listener;

    public AdWebLoader(final Context context,com.duapps.ad.c.h container,com.duapps.ad.c.a adSpec,com.duapps.ad.c.a.a_2 operationType,LoadListener listener) {
        this.context = context;
        this.container = container;
        this.adSpec = adSpec;
        this.operationType = operationType;
        // The same container.c reset is repeated on every path that ends a load.
        if(container!=null)container.c = false;
        this.listener = listener;
    }
    private void loadHtml(String pageData) {
        // Without network the lock is released at once and no message is sent, so the listener
        // never fires for this attempt.
        if(!NetworkUtils.isNetworkAvailable(context)) {
            loading = false;
            if(container!=null)container.c=false;
            return;
        }
        loading = true;
        this.pageData = pageData;
        handler.sendEmptyMessage(100);
    }
    private void loadAdData() {
        loadHtml(adSpec.a(operationType));
    }
    private void loadDefaultData() {
        loadHtml(adSpec.b());
    }

    @Override
    public void run() {
        AdLog.d("InMobiDataExecutor", " started");
        // 非静止,过滤
        if (loading)return;
        loading = true;

        boolean load = false;
        // Impression with w false loads ad data; Click with x false loads ad data when w is true,
        // otherwise default data; any other combination starts no load.
        if (operationType == com.duapps.ad.c.a.a_2.Impression && !adSpec.w) {
            load = true;
        } else if (operationType == com.duapps.ad.c.a.a_2.Click && !adSpec.x) {
            if(adSpec.w)
                load = true;
            else loadDefaultData();
        }

        if(load)loadAdData();
    }
    /**
     * 改变加载锁
     */
    private void setupWebViewClient() {
        // With no container there is no WebView to load into, so the lock is released here.
        if(container==null) {
            loading = false;
            return;
        }
        container.a.setWebViewClient(new WebViewClient() {
                                         @Override
                                         public void onPageFinished(WebView view, String url) {
                                             // The lock is cleared before the listener is called,
                                             // so run invoked from the listener is not rejected.
                                             loading = false;
                                             if(container!=null)container.c=false;
                                             notifyListener();
                                             AdLog.d("InMobiDataExecutor", "page finished:" + adSpec.u);
                                             // Logs 1 for any operation other than Impression.
                                             AdLog.d("InMobiDataExecutor", "AdOperationType==" + (operationType != com.duapps.ad.c.a.a_2.Impression ? 1 : 0));
                                             AdLog.d("InMobiDataExecutor", " completed");
                                         }

                                         @Override
                                         public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                             AdLog.d("InMobiDataExecutor", "page started:");
                                         }

                                         @Override
                                         public void onLoadResource(WebView view, String url) {
                                             AdLog.d("InMobiDataExecutor", "resource load:");
                                         }

                                         @Override
                                         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                             AdLog.d("InMobiDataExecutor", "received error:" + errorCode + "\tdesc:" + description + "\n" + failingUrl);
                                             // The lock is released here, but the listener is not
                                             // notified from this callback.
                                             loading = false;
                                             if(container!=null)container.c = false;
                                         }
                                     }

        );
    }

    private void notifyListener() {
        // A null listener makes completion silent.
        if(listener!=null)listener.onLoadFinished(this);
    }
}
