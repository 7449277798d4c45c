/*
 * Central singleton for the ad SDK. It sets up activity tracking, the platform SDKs and a preload
 * service on the first successful init. `loadConfig` fetches the config and then calls
 * `refreshCache`, which walks every configured slot and asks `FlowAdManager` to top up that slot's
 * cache. Each config load sets an alarm that restarts the preload service with the same action, so
 * the load repeats. Callers query slots through `isCached` or `canShowCached`, which combine the
 * slot's `AdNode` from `AdSettings` with `CacheManager` validity. State shared between calls lives
 * in the instance fields and in preferences written through `PrefsUtil`.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.applovin.sdk.AppLovinSdk;
import com.appnext.base.Appnext;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import orca.ads.demo.myadlibrary.internal.ad.adapter.FlowAdManager;
import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;
import orca.ads.demo.myadlibrary.internal.app.AdPreloadService;

public class AdManager {

    public Drawable defaultDrawable=null;

    private boolean firstInit = true;
    /**
     * Read at the start of `initSdk` and `requestAd`; when false, both return before doing any
     * work.
     */
    private volatile boolean adsEnabled = true;
    /**
     * Combined with `dayStatus` in `getPowerMode`; `refreshCache` only re-requests ads for full
     * caches while the mode is "normal".
     */
    private String batteryStatus = "battery_normal";
    private String dayStatus = "day_normal";

    private ArrayList<Object> cachedObjects = new ArrayList<>();

    private Timer timer;
    private String sdkKey;

    private Handler mainHandler;

    /**
     * Set only in `initSdk`, after the enabled check. It stays null until then, and `refreshCache`
     * returns early while it is null.
     */
    private Context appContext;
    private String configUrl;

    private AdManager() {

    }
    private String channel;
    private String subChannel;

    public void setBatteryStatus(String  status){
        batteryStatus = status;
        AdLog.i(AdLog.TAG_MAIN,"mBatteryStatus:"+batteryStatus);
    }

    public String getBatteryStatus(){
        return batteryStatus;
    }

    public  Context getAppContext(){
        return appContext;
    }

    /**
     * Holds the most recently created activity; the lifecycle callbacks registered in `initSdk`
     * update and clear it.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity=activity;
    }

    private static volatile AdManager instance = null;
    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and `volatile` makes a fully built instance visible to other threads.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化接口
     *
     * @param context
     *            application的上下文对象
     * @param platformApp
     *            各平台的app标识信息
     * @param configUrl
     *            配置文件的下载链接
     * @param gdAppKey
     *            谷歌的Appkey
     */
    public void init(Context context, String platformApp, String configUrl, String gdAppKey, String ad_channel, String ad_subChannel, AdCallback adCallback) {
        // Stored before `initSdk` runs, which replaces an empty key with the config url.
        sdkKey=gdAppKey;
        initSdk(context, platformApp, configUrl,ad_channel,ad_subChannel, adCallback);
    }

    public void initSdk(Context context, String platformApp, String configUrl, String ad_channel, String ad_subChannel, AdCallback adCallback) {
        // Checked before anything else, because the lifecycle registration and the application
        // context both come from this context.
        if (context == null) {
            throw new IllegalArgumentException("init params Context is NULL");
        }

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each newly created activity replaces the stored one, so the field tracks the
                // latest activity.
                if(activity!=null){
                    AdManager.getInstance().setActivity(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the field only when the destroyed activity is the stored one, so
                // destroying an older activity keeps the newer reference.
                if (AdManager.getInstance().activity == activity) {
                    AdManager.getInstance().setActivity(null);
                }
            }
        });


        // The lifecycle callbacks above are registered on every call, before this check, so
        // activity tracking runs even when ads are disabled.
        if (!adsEnabled) {
            AdLog.i(AdLog.TAG_MAIN, "logic -->      广告关闭");
            AdLog.i(AdLog.TAG_LOGIC, "logic -->      广告关闭"); //测试log
            return;
        }

        if(StringUtil.isEmpty(sdkKey)){
            sdkKey=configUrl;//没有传递appid时，采用配置文件的地址
        }


        channel=ad_channel;
        subChannel=ad_subChannel;


        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to a short-lived activity.
        appContext = context.getApplicationContext();
        this.configUrl = configUrl;

        AdLog.i(AdLog.TAG_MAIN, "logic -->      广告进行初始化"); //测试log
        AdLog.i(AdLog.TAG_LOGIC, "logic -->      广告进行初始化"); //测试log

        AdLog.i(AdLog.TAG_MAIN, "FB Version:5.0.0");
        if (adCallback != null) {
            AdEventTracker.getInstance(context).setListener(adCallback);
        }
        //首次启动程序，记录当前的时间
        long timeKey = PrefsUtil.getLong(appContext, "first_init_time", 0);
        // A stored value of 0 means no time was recorded yet, so only the first init on the device
        // writes this timestamp.
        if (timeKey == 0) {
            PrefsUtil.putLong(appContext, "first_init_time", System.currentTimeMillis());
            AdLog.i(AdLog.TAG_MAIN, "logic -->      " + System.currentTimeMillis());
        }

        PlatformInit.setup(appContext, platformApp);//平台的初始化

        Appnext.init(context);//初始化appnext的广告

        // Work in this branch runs once per process: `firstInit` is cleared at its end, and later
        // calls only log.
        if (firstInit) {
            AdLog.i(AdLog.TAG_MAIN, "logic -->      广告第一次初始化"); //测试log
            AdLog.i(AdLog.TAG_LOGIC, "logic -->      广告第一次初始化"); //测试log

            // Returning here leaves `firstInit` true, so a later call that does pass a url runs
            // the whole first-init branch again.
            if (this.configUrl == null) {
                AdLog.w(AdLog.TAG_MAIN, "配置文件的url为null,请检查传入的配置！");
                AdLog.w(AdLog.TAG_LOGIC, "配置文件的url为null,请检查传入的配置！");
                return;
            }

            AppLovinSdk.initializeSdk(context);
            AdEventTracker.getInstance(context).reportEvent("AD_SDK_INIT_BEGIN", "ProcessID:" + android.os.Process.myPid());

            //开启服务
            mainHandler = new Handler(appContext.getMainLooper());
            // The handler is created first because `requestFlowAds` posts to it. Flag 0 also makes
            // `startPreloadService` call `AdPreloadService.start`.
            startPreloadService("action_load_config", this.configUrl, firstInit, 0);

            InterstitialAdManager.startAlarm(appContext.getApplicationContext());

            initAppHook(context);

            //程序统一处理类初始化启动
            TaskScheduler.start();

            checkDebugMode();
            // Cleared only after every first-init step has run, so an early return above keeps
            // this branch open for a later call.
            firstInit = false;
            timer=new Timer();
        } else {
            AdLog.i(AdLog.TAG_MAIN, "logic -->      广告第二次始化"); //测试log
            AdLog.i(AdLog.TAG_LOGIC, "logic -->      广告第二次始化"); //测试log

        }
    }




    /**
     * Starts `AdPreloadService` with the given action through an explicit intent. Without an
     * application context it only logs a warning.
     */
    public void startPreloadService(String action, String configUrl, boolean firstInit, int flag) {
        AdEventTracker.getInstance(appContext).reportEvent("startLoadConfig", "");
        if (appContext != null) {
            Intent intent = new Intent();
            intent.setClass(appContext, AdPreloadService.class);
            intent.setAction(action);
            // From Android 8 the platform restricts background service starts, so the
            // foreground-service start is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//如果SDK版本不低于26，使用新的service启动方式
                appContext.startForegroundService(intent);
            } else {
                appContext.startService(intent);
            }
            // Only flag 0 adds the extra `AdPreloadService.start` call; any other value just sends
            // the intent.
            if (flag == 0) {
                AdPreloadService.start(appContext);
            }
        } else {
            AdLog.w(AdLog.TAG_MAIN, "上下文对象为空，请检查传入的Context");
        }
    }

    /**
     * A null request or disabled ads ends the call silently, and the listener is never called.
     */
    public void requestAd(Context context, AdRequest adRequest, AdListener callback) {
        if (!adsEnabled) {
            AdLog.i(AdLog.TAG_MAIN, "logic -->      广告关闭");
            AdLog.i(AdLog.TAG_LOGIC, "logic -->      广告关闭"); //测试log
            return;
        }

        if (adRequest == null) {
            return;
        }

        // Wraps the caller's request in a builder so the listener is attached before `load` starts
        // the fetch.
        new AdRequest.AdRequestBuilder(context, adRequest).setListener(callback).
                build().load();
    }




    public void loadAd(Context context, AdRequest adRequest, AdListener callback) {
        // `loadAd` and `load` are aliases that forward unchanged to `requestAd`.
        requestAd(context, adRequest, callback);
    }

    public void load(Context context, AdRequest adRequest, AdListener callback) {
        requestAd(context, adRequest, callback);
    }

    /**
     * 某个广告位是否有可用的缓存
     */
    public boolean isCached(String slotId) {
        // A slot counts as cached only if its node exists in the settings and `CacheManager`
        // considers that node's cache valid.
        AdNode node = AdSettings.getInstance(appContext).getNode(slotId);
        return node != null && CacheManager.getInstance().isNodeValid(node);
    }

    /**
     * `hasAd` and `isLoaded` give the same answer as `isCached`, and `cancelCache` forwards to
     * `clearSlotCache`.
     */
    public boolean hasAd(String slotId) {
        return isCached(slotId);
    }

    public boolean isLoaded(String slotId) {
        return isCached(slotId);
    }

    public void cancelCache(String slotId) {
        clearSlotCache(slotId);
    }

    public AdNode getAdNode(Context context, String slotId) {
        return getCachedNode(context, slotId);
    }

    public LoadedAd getCache(Context context, String slotId) {
        return CacheManager.getInstance().get(slotId);
    }

    /**
     * Adds a probability gate on top of the cache check. Example: `show_chance` 30 with a random
     * draw of 45 gives false, while a draw of 20 with a valid cache gives true. A chance of 0 uses
     * the cache state alone. Any value below 0 or above 100 matches neither branch, so the result
     * stays false.
     */
    public boolean canShowCached(String slotId) {
        AdNode node = AdSettings.getInstance(appContext).getNode(slotId);//返回当前缓存的幻灯片的广告内容
        if (node == null) {
            AdLog.i(AdLog.TAG_MAIN, "cache -->      缓存是否存在-->没有得到广告的数据");
            return false;
        }

        int rate = node.show_chance;
        AdLog.i(AdLog.TAG_MAIN, "show_chance is:" + rate);

        boolean hasCache = CacheManager.getInstance().isNodeValid(node);
        boolean isCountValid = false;

        if (rate == 0) {
            AdLog.i(AdLog.TAG_MAIN, "cache -->      缓存是否存在-->默认的chance为0");
            isCountValid = hasCache;
        } else if (rate>0&&rate<=100){
            int r = PrefsUtil.randomNumber();
            AdLog.i(AdLog.TAG_MAIN, "cache -->      random number is " + r);
            if (r > rate) {//当前的随机数字大于显示的概率
                isCountValid = false;
            } else {//随机数小于概率，那么就去看cache中有没有广告,如果有广告才能显示
                if (hasCache) {
                    isCountValid = true;
                    AdLog.i(AdLog.TAG_MAIN, "cache -->      缓存是否存在-->通过了筛选");
                } else {//没有广告不能实锤啊
                    isCountValid = false;
                }
            }
        }
        return isCountValid;
    }




    /**
     * 清除某个广告位的缓存
     *
     * @param slotId
     */
    public void clearSlotCache(String slotId) {
        CacheManager.getInstance().clearSlot(slotId);
    }

    /**
     * 获得某个广告位的缓存
     *
     * @param context
     * @param slotId
     * @return
     */
    public AdNode getCachedNode(Context context, String slotId) {
        return AdSettings.getInstance(context).getNode(slotId);
    }

    /**
     * Reports each outside-ad slot's open status only on the first call of a new day. It also
     * clears `isFirstLoadConfing`, which from then on lets `refreshCache` report status changes.
     */
    private void reportFirstShow(List<AdNode> list) {
        if (isNewDay()) {
            PrefsUtil.putBoolean(appContext, "isFirstLoadConfing", false);
            AdLog.i(AdLog.TAG_MAIN, "sFirstLoadConfig = false ");

            AdLog.i(AdLog.TAG_MAIN, "isSecondDay");

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).is_outside_ad) {
                    AdEventTracker.getInstance(appContext).reportEvent(list.get(i).slot_name + "_FIRST_IS_SHOW_" + list.get(i).open_status, "report:outside ad request first is ok");
                }
            }
        }
    }

    /**
     * Saves each outside-ad slot's open status under its `slot_id`. `reportStatusChange` compares
     * against these saved values on the next refresh.
     */
    private void keepOutsideAdStatus(List<AdNode> list) {
        AdLog.i(AdLog.TAG_MAIN, "keep outside ad open status");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_outside_ad) {
                PrefsUtil.putBoolean(appContext, list.get(i).slot_id, list.get(i).open_status);
            }
        }
    }

    /**
     * The read uses the current status as its default, so a slot with no saved value never counts
     * as changed.
     */
    private void reportStatusChange(List<AdNode> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_outside_ad) {
                if (PrefsUtil.getBoolean(appContext, list.get(i).slot_id, list.get(i).open_status) !=
                        list.get(i).open_status) {
                    AdEventTracker.getInstance(appContext).reportEvent(list.get(i).slot_name + "_CHANGE_IS_SHOW_" + list.get(i).open_status, "reprot:outside ad is change");
                }
            }
        }
    }

    /**
     * Compares the saved date key with today's key. Example: saved key equal to today's key gives
     * false; an empty or different key gives true and stores today's key, so the next call on the
     * same day returns false.
     */
    private boolean isNewDay() {
        String lastDataKey = PrefsUtil.getString(appContext, "LoaddingData", "");
        AdLog.i(AdLog.TAG_MAIN, "lastLoadingData" + lastDataKey);
        AdLog.i(AdLog.TAG_MAIN, "nowData" + PrefsUtil.getCurrentDateKey());
        boolean result;
        if (StringUtil.isEmpty(lastDataKey)) {
            result = true;
            PrefsUtil.putString(appContext, "LoaddingData", PrefsUtil.getCurrentDateKey());
        } else {
            //判断是不是今天的日期，如果不是今天的日期则上报，如果是的话就不上报了
            if (lastDataKey.equals(PrefsUtil.getCurrentDateKey())) {//说明 今天已经上报过了
                result = false;
            } else {
                result = true;
                PrefsUtil.putString(appContext, "LoaddingData", PrefsUtil.getCurrentDateKey());

            }
        }
        return result;
    }

    /**
     * 刷新缓存
     */
    public void refreshCache() {
        // `refreshCache` can run before `initSdk` has set the context, for example from a config
        // callback, and then does nothing.
        if (appContext == null) {
            return;
        }
        AdLog.i(AdLog.TAG_MAIN, "refreshCache");
        List<AdNode> list = AdSettings.getInstance(appContext).getAllNodes();
        if (list == null) {
            return;
        }
        // Order matters. Changes must be reported before `keepOutsideAdStatus` overwrites the
        // saved statuses, otherwise every comparison would match. The flag defaults to true, so no
        // change is reported until `reportFirstShow` has cleared it once.
        if (!PrefsUtil.getBoolean(appContext, "isFirstLoadConfing", true)) {//如果不是当前是第一次加载，则直接上报广告状态和改变
            reportStatusChange(list);
        }
        keepOutsideAdStatus(list);
        reportFirstShow(list);

        for (int j = 0; j < list.size(); j++) {
            final AdNode node = list.get(j);
            if (node == null) {
                AdLog.w(AdLog.TAG_MAIN, "node is null,can't refresh!");
                continue;
            }

            // A slot is refreshed only when it auto-loads and `isCacheEnabled` passes; otherwise
            // only a skip event is reported.
            if (node.is_auload && isCacheEnabled(appContext, node)) {
                AdLog.i(AdLog.TAG_MAIN, "is_auload==true: 开关为开slotName:  node.slot_id" + node.slot_id + node.slot_name);
                // A full cache made only of level-one ads needs no load. A full cache holding
                // other levels requests ads at the currently cached level, but only in "normal"
                // power mode.
                if (CacheManager.getInstance().isCacheFull(node)) {
                    if (CacheManager.getInstance().isFullOfLevelOne(node, 0)) {//如果渠道中都是缓存一级缓存的
                        AdEventTracker.getInstance(appContext).reportEvent(node.slot_name + "_CACHE_FULL_ALL_REFRESH", "缓存已满，都为一级广告，不需要加载。slotName:node.slot_id" + node.slot_id + node.slot_name + "CacheSize:" + node.cache_size);
                    } else {//需要加载广告
                        int level = CacheManager.getInstance().getCachedLevel(node.slot_id);
                        if ("normal".equals(getPowerMode())) {
                            AdEventTracker.getInstance(appContext).reportEvent(node.slot_name + "_CACHE_FULL_NOT_ONE_LEVEL_REFRESH", "缓存已满，不是都为1级广告，需要加载。slotName:node.slot_id" + node.slot_id + node.slot_name + "CacheSize:" + node.cache_size + "缓存的广告级别为：" + level);

                            requestFlowAds(node, level);
                        } else {
                            AdLog.i(AdLog.TAG_MAIN, "cache -->      缓存已满，不是都为1级广告，但是不为Normal状态，不再请求。slotName:node.slot_id" + node.slot_id + node.slot_name + "CacheSize:" + node.cache_size + "缓存的广告级别为：" + level);
                        }
                    }
                } else {//需要加载广告
                    AdEventTracker.getInstance(appContext).reportEvent(node.slot_name + "_CACHE_NO_FULL_REFRESH", "缓存不满，加载广告。slotName:" + node.slot_name + "CacheSize:node.slot_id" + node.slot_id);
                    // A cache that is not full requests ads across the whole flow, using the flow
                    // size as the level.
                    requestFlowAds(node, node.flow.size());
                }
            } else {
                AdEventTracker.getInstance(appContext).reportEvent(node.slot_name + "_OVER_SHOW_TIME_NOT_REFRESH", "开关关闭或者app关闭node.slot_id" + node.slot_id + node.slot_name + "  return");
            }

        }
    }



    /**
     * Both conditions must hold: the app has not turned off this slot's cache pool, and
     * `AdRequest.isAllowed` still permits the slot.
     */
    private boolean isCacheEnabled( Context context, AdNode node) {
        boolean isWork=false;
        if (PrefsUtil.isPoolEnabled(context, node.slot_id)) {
            AdLog.i(AdLog.TAG_MAIN, node.slot_id + "isWork--当前的广告位缓存池功能没有被app关闭");
            if (AdRequest.isAllowed(appContext, node)) {
                AdLog.i(AdLog.TAG_MAIN, node.slot_id + "isWork--不受限制，执行缓存池功能");
                isWork=true;
            } else {
                AdLog.i(AdLog.TAG_MAIN, node.slot_id + "isWork--已经超过控制限制，不执行缓存池功能");
            }
        } else {
            AdLog.i(AdLog.TAG_MAIN, node.slot_id + "isWork--app已经关闭当前的广告位缓存池功能");
            isWork=false;
        }
        return isWork;
    }

    /**
     * Loads run on the main looper. The handler is created here if `initSdk` never reached its
     * first-init branch.
     */
    private void requestFlowAds(final AdNode node, final int cacheLevel) {
        if (mainHandler == null) {
            mainHandler = new Handler(appContext.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new FlowAdManager(appContext).load(node, cacheLevel, false, null);
            }
        });
    }


    private void initAppHook(Context appContext) {
    }

    /**
     * 检查当前是否开启了调试模式
     */
    private void checkDebugMode() {
        if (!AdLog.DEBUG) {
            return;
        }


    }

    /**
     * The `ConfigLoader` callback refreshes the cache and always schedules the next load.
     * `CONFIG_FINISH_LOADING` is reported when this method returns, independent of that callback.
     * With an empty url nothing is loaded and no next load is scheduled.
     */
    public void loadConfig() {
        if (firstInit) {
            AdEventTracker.getInstance(appContext).reportEvent("AD_SDK_INIT_END", "     ProcessID:" + android.os.Process.myPid());
        }

        if (!StringUtil.isEmpty(configUrl)) {
            AdLog.i(AdLog.TAG_MAIN, "mConfigUrl load url:" + configUrl);
            AdLog.i(AdLog.TAG_LOGIC, "mConfigUrl load url:" + configUrl); //测试log
            ConfigLoader.load(appContext, configUrl, new ProgressCallback() {

                @Override
                public void onProgress(float progress, int code) {
                    AdLog.i(AdLog.TAG_MAIN, "logic -->      下次加载时间为：" + progress + ";code=" + code); //测试log
                    AdLog.i(AdLog.TAG_LOGIC, "logic -->      下次加载时间为：" + progress + ";code=" + code); //测试log

                    // Code 0 always refreshes. Any other code refreshes only when a previously
                    // stored config exists, so slots keep being served from the old config.
                    if (code == 0) {
                        AdLog.i(AdLog.TAG_MAIN, "logic -->      开始刷新缓存"); //测试log
                        AdLog.i(AdLog.TAG_MAIN, "logic -->      开始刷新缓存"); //测试log

                        AdManager.getInstance().refreshCache();
                    } else if (AdSettings.getInstance(appContext).getConfig() != null) {
                        AdManager.getInstance().refreshCache();
                    }
                    // The progress value is used as the delay in milliseconds until the next load;
                    // the cast drops any fraction.
                    scheduleNextLoad((long) progress);
                }
            });
        }
        AdEventTracker.getInstance(appContext).reportEvent("CONFIG_FINISH_LOADING", "");//拉取配置文件的结束时间
    }

    /**
     * 设置下次加载config的间隔
     *
     * @param loadTime
     */
    private void scheduleNextLoad(long loadTime) {
        // The delay is never less than one hour. Example: a progress of 1800000 (30 minutes)
        // becomes 3600000.
        long time = Math.max(DateUtils.HOUR_IN_MILLIS, loadTime);
        AdLog.i(AdLog.TAG_MAIN, "finally loadConfig time :" + time);
        Intent intent = new Intent(appContext, AdPreloadService.class);
        intent.setAction("action_load_config");
        // The same intent and request code 0 give a matching `PendingIntent`, so each new alarm
        // replaces the previous one instead of adding another. `ELAPSED_REALTIME` does not wake
        // the device.
        PendingIntent pi = PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + time, pi);
    }

    /**
     * Returns "normal" only when both statuses are normal, "off" when either status is its "off"
     * value, and "low" otherwise. Example: any other battery string with a normal day gives "low".
     */
    public String getPowerMode() {
        return "battery_normal".equals(batteryStatus) && "day_normal".equals(dayStatus) ? "normal"
                : !"battery_off".equals(batteryStatus) && !"day_off".equals(dayStatus) ? "low" : "off";
    }

    /**
     * Saves the current wall-clock time under `LAST_CLICK_TIME` in the caller's context,
     * overwriting the previous click time.
     */
    public void recordClickTime( Context context) {
        AdLog.i(AdLog.TAG_MAIN, "jordan-time:" + System.currentTimeMillis());
        PrefsUtil.putLong(context, "LAST_CLICK_TIME", System.currentTimeMillis());

    }
}
