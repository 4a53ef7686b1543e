/*
 * Chooses and builds ad implementations by reflection, so this code compiles and runs whether or
 * not any platform ad module is on the classpath. The private constructor looks for each
 * platform's manager class and, when it loads, records class names under a platform key. A fetched
 * MgcAdNewPolicy lists strategies whose names are matched against those keys. selectAdConfig walks
 * the strategies from strategyIndex, stores the position of the one it picks and turns it into an
 * AdConfig that the init and create methods use to construct manager, banner and video objects.
 * The remaining methods forward calls to static methods of the class named by tmManagerClassName,
 * printing and dropping exceptions instead of passing them to the caller.
 */
package com.pelnefen.game.base.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.TimeUtil;
import com.pelnefen.game.base.ad.bean.AdClassMapping;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;
import com.pelnefen.game.base.ad.net.IAdCallback;
import com.pelnefen.game.base.ad.net.AdPolicyRequests;
import com.pelnefen.game.base.db.AdControl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every field is public and mutable, so other classes can read or replace the policy, the indices
 * and the mapping table directly; the single shared instance comes from init.
 */
public class AdManager {
    public List<AdConfig> adConfigs = new ArrayList<>();
    public Context context;
    /**
     * Read by ensureLoaded; nothing in this class sets it to true, and loadAds does not change it
     * either, so it is changed from outside.
     */
    public boolean loaded = false;
    public static AdManager instance;
    public static boolean initialized;
    /**
     * Null until assigned from outside this class; selectAdConfig checks for null, but the consume
     * and advance methods dereference it directly and need a policy first.
     */
    public MgcAdNewPolicy adPolicy;
    /**
     * Target class for every tm forwarding method below; assigning another name to this public
     * field redirects all of them at once.
     */
    public String tmManagerClassName = "com.pelnefen.game.ad.tm.TmADManager";
    /**
     * Position of the strategy last chosen by selectAdConfig, or -1 when none fit; the next
     * selection starts here and consumeVideoFirstShow charges the strategy at this position.
     */
    public int strategyIndex = 0;
    /**
     * A second strategy position, separate from strategyIndex, that advanceAdIndex moves forward
     * and consumeBannerFirstShow reads.
     */
    public int adIndex = 0;
    public int pendingCount = 0;

    /**
     * Only the first call builds the instance; later calls keep the first instance and ignore the
     * Context they pass.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
    }

    /**
     * Field initializers run before the constructor body, so this map already exists when the
     * constructor fills it, even though it is declared below init.
     */
    public HashMap<String, AdClassMapping> adClassMappings = new HashMap<>();

    /**
     * Each block registers a platform only when its manager class loads. The banner, splash, video
     * and interstitial names stored with it are not checked, so a missing one only shows up later,
     * when a create method fails to load it and returns null.
     */
    private AdManager(Context context) {
        this.context = context;
        AdControl.init(context);
        // The key given to put is the value a strategy's name must equal for selectAdConfig and
        // the create and init methods to find this platform.
        if (AdManager.isClassAvailable("com.pelnefen.game.ad.xiaomi.XiaoMiADManager")) { // 小米
            AdClassMapping xiaomi = new AdClassMapping();
            xiaomi.setManager("com.pelnefen.game.ad.xiaomi.XiaoMiADManager");
            xiaomi.setBanner("com.pelnefen.game.ad.xiaomi.XiaoMiBannerAD");
            xiaomi.setSplash("com.pelnefen.game.ad.xiaomi.XiaoMiSplashAD");
            xiaomi.setVideo("com.pelnefen.game.ad.xiaomi.XiaoMiVideoAD");
            xiaomi.setInterstitial("com.pelnefen.game.ad.xiaomi.XiaoMiInterstitialAD");
            adClassMappings.put("xiaomi", xiaomi);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.oppo.OppoADManager")) { // oppo
            AdClassMapping oppo = new AdClassMapping();
            oppo.setManager("com.pelnefen.game.ad.oppo.OppoADManager");
            oppo.setBanner("com.pelnefen.game.ad.oppo.OppoBannerAD");
            oppo.setSplash("com.pelnefen.game.ad.oppo.OppoSplashAD");
            oppo.setInterstitial("com.pelnefen.game.ad.oppo.OppoInterstitialAD");
            oppo.setVideo("com.pelnefen.game.ad.oppo.OppoVideoAD");
            adClassMappings.put("oppo", oppo);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.vivo.VivoADManager")) { // vivo
            AdClassMapping vivo = new AdClassMapping();
            vivo.setManager("com.pelnefen.game.ad.vivo.VivoADManager");
            vivo.setBanner("com.pelnefen.game.ad.vivo.VivoBannerAD");
            vivo.setSplash("com.pelnefen.game.ad.vivo.VivoSplashAD");
            vivo.setInterstitial("com.pelnefen.game.ad.vivo.VivoInterstitialAD");
            adClassMappings.put("vivo", vivo);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.baidu.BaiduADManager")) {//百度
            AdClassMapping baidu = new AdClassMapping();
            baidu.setManager("com.pelnefen.game.ad.baidu.BaiduADManager");
            baidu.setBanner("com.pelnefen.game.ad.baidu.BaiduBannerAD");
            baidu.setSplash("com.pelnefen.game.ad.baidu.BaiduSplashAD");
            baidu.setInterstitial("com.pelnefen.game.ad.baidu.BaiduInterstitialAD");
            adClassMappings.put("baidu", baidu);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.toutiao.ToutiaoADManager")) {//头条
            AdClassMapping toutiao = new AdClassMapping();
            toutiao.setManager("com.pelnefen.game.ad.toutiao.ToutiaoADManager");
            toutiao.setBanner("com.pelnefen.game.ad.toutiao.ToutiaoBannerAD");
            toutiao.setSplash("com.pelnefen.game.ad.toutiao.ToutiaoSplashAD");
            toutiao.setVideo("com.pelnefen.game.ad.toutiao.ToutiaoVideoAD");
            toutiao.setInterstitial("com.pelnefen.game.ad.toutiao.ToutiaoInterstitialAD");
            adClassMappings.put("toutiao", toutiao);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.gdt.GDTADManager")) {//广点通
            AdClassMapping gdt = new AdClassMapping();
            gdt.setManager("com.pelnefen.game.ad.gdt.GDTADManager");
            gdt.setBanner("com.pelnefen.game.ad.gdt.GDTBannerAD");
            gdt.setSplash("com.pelnefen.game.ad.gdt.GDTSplashAD");
            gdt.setVideo("com.pelnefen.game.ad.gdt.GDTVideoAD");
            gdt.setInterstitial("com.pelnefen.game.ad.gdt.GDTInterstitialAD");
            adClassMappings.put("gdt", gdt);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.inmobi.InmobiADManager")) {//inmobi
            AdClassMapping inmobi = new AdClassMapping();
            inmobi.setManager("com.pelnefen.game.ad.inmobi.InmobiADManager");
            inmobi.setBanner("com.pelnefen.game.ad.inmobi.InmobiBannerAD");
            inmobi.setSplash("com.pelnefen.game.ad.inmobi.InmobiSplashAD");
            inmobi.setVideo("com.pelnefen.game.ad.inmobi.InmobiVideoAD");
            inmobi.setInterstitial("com.pelnefen.game.ad.inmobi.InmobiInterstitialAD");
            adClassMappings.put("inmobi", inmobi);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.applovin.AppLovinADManager")) {//applovin
            AdClassMapping applovin = new AdClassMapping();
            applovin.setManager("com.pelnefen.game.ad.applovin.AppLovinADManager");
            applovin.setBanner("com.pelnefen.game.ad.applovin.ApplovinBannerAD");
            applovin.setSplash("com.pelnefen.game.ad.applovin.ApplovinSplashAD");
            applovin.setVideo("com.pelnefen.game.ad.applovin.ApplovinVideoAD");
            applovin.setInterstitial("com.pelnefen.game.ad.applovin.ApplovinInterstitialAD");
            adClassMappings.put("applovin", applovin);
        }

        // Only the manager and video names are set for this key, so banner, splash and
        // interstitial lookups for it have no class name stored here.
        if (AdManager.isClassAvailable("com.pelnefen.game.ad.muzhiwan.MzwADManager")) {//木指玩视频广告
            AdClassMapping mzw = new AdClassMapping();
            mzw.setManager("com.pelnefen.game.ad.muzhiwan.MzwADManager");
            mzw.setVideo("com.pelnefen.game.ad.muzhiwan.MzwVideoAD");
            adClassMappings.put("muzhiwan", mzw);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.lenovo.LenovoADManager")) {//联想广告
            AdClassMapping lenovo = new AdClassMapping();
            lenovo.setManager("com.pelnefen.game.ad.lenovo.LenovoADManager");
            lenovo.setBanner("com.pelnefen.game.ad.lenovo.LenovoBannerAD");
            lenovo.setInterstitial("com.pelnefen.game.ad.lenovo.LenovoInterstitialAD");
            lenovo.setSplash("com.pelnefen.game.ad.lenovo.LenovoSplashAD");
            lenovo.setVideo("com.pelnefen.game.ad.lenovo.LenovoVideoAD");
            adClassMappings.put("lenovo", lenovo);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.admob.AdmobADManager")) {//admob广告
            AdClassMapping admob = new AdClassMapping();
            admob.setManager("com.pelnefen.game.ad.admob.AdmobADManager");
            admob.setBanner("com.pelnefen.game.ad.admob.AdmobBannerAD");
            admob.setInterstitial("com.pelnefen.game.ad.admob.AdmobInterstitialAD");
            admob.setVideo("com.pelnefen.game.ad.admob.AdmobVideoAD");
            adClassMappings.put("admob", admob);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.ironsource.IronSourceADManager")) {//ironsource广告
            AdClassMapping ironsource = new AdClassMapping();
            ironsource.setManager("com.pelnefen.game.ad.ironsource.IronSourceADManager");
            ironsource.setBanner("com.pelnefen.game.ad.ironsource.IronSourceBannerAD");
            ironsource.setInterstitial("com.pelnefen.game.ad.ironsource.IronSourceInterstitialAD");
            ironsource.setVideo("com.pelnefen.game.ad.ironsource.IronSourceVideoAD");
            adClassMappings.put("ironsource", ironsource);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.unity.UnityADManager")) {//unity广告
            AdClassMapping unity = new AdClassMapping();
            unity.setManager("com.pelnefen.game.ad.unity.UnityADManager");
            unity.setBanner("com.pelnefen.game.ad.unity.UnityBannerAD");
            unity.setInterstitial("com.pelnefen.game.ad.unity.UnityInterstitialAD");
            unity.setVideo("com.pelnefen.game.ad.unity.UnityVideoAD");
            adClassMappings.put("unity", unity);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.mopub.MopubADManager")) {//mopub广告
            AdClassMapping mopub = new AdClassMapping();
            mopub.setManager("com.pelnefen.game.ad.mopub.MopubADManager");
            mopub.setBanner("com.pelnefen.game.ad.mopub.MopubBannerAD");
            mopub.setInterstitial("com.pelnefen.game.ad.mopub.MopubInterstitialAD");
            mopub.setVideo("com.pelnefen.game.ad.mopub.MopubVideoAD");
            adClassMappings.put("mopub", mopub);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.reaper.ReaperADManager")) {//reaper广告
            AdClassMapping reaper = new AdClassMapping();
            reaper.setManager("com.pelnefen.game.ad.reaper.ReaperADManager");
            reaper.setBanner("com.pelnefen.game.ad.reaper.ReaperBannerAD");
            reaper.setVideo("com.pelnefen.game.ad.reaper.ReaperVideoAD");
            adClassMappings.put("reaper", reaper);
        }

        if (AdManager.isClassAvailable("com.pelnefen.game.ad.fengfei.FengfeiADManager")) {//风飞广告
            AdClassMapping fengfei = new AdClassMapping();
            fengfei.setManager("com.pelnefen.game.ad.fengfei.FengfeiADManager");
            fengfei.setInterstitial("com.pelnefen.game.ad.fengfei.FengfeiInterstitialAD");
            fengfei.setBanner("com.pelnefen.game.ad.fengfei.FengfeiBannerAD");
            fengfei.setVideo("com.pelnefen.game.ad.fengfei.FengfeiVideoAD");
            adClassMappings.put("fengfei", fengfei);
        }

        // All three keys map to the same manager class and set only the manager name, so they can
        // go through initAdWithContext but carry no banner or video class name.
        if (AdManager.isClassAvailable("com.pelnefen.game.ad.tm.TmADManager")) {//tm广告
            AdClassMapping tm = new AdClassMapping();
            tm.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adClassMappings.put("tm", tm);

            AdClassMapping twall = new AdClassMapping();
            twall.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adClassMappings.put("integralwall", twall);


            AdClassMapping twallmix = new AdClassMapping();
            twallmix.setManager("com.pelnefen.game.ad.tm.TmADManager");
            adClassMappings.put("integralwallmix", twallmix);
        }

        //广告加载策略
        if (Looper.myLooper() == null) {
            // A Handler needs a Looper on the current thread; preparing one here keeps the Handler
            // below from being built with a null Looper when the manager is created on a thread
            // that has none.
            Looper.prepare();
        }
        Handler handler = new Handler(Looper.myLooper());
        // AdInitTask receives this manager and runs later from this thread's message queue, not
        // inside the constructor; on a thread where Looper.prepare just ran, it runs only once
        // that thread starts looping.
        handler.post(new AdInitTask(this));
    }



    /**
     * Returns null until init has run; the error trace is the only signal, so callers must check
     * the result for null.
     */
    @Keep
    public static AdManager getInstance() {
        if (instance == null) {
            LetoTrace.e("AdManager", "广告SDK未初始化。。。");
        }
        return instance;
    }

    /**
     * Starts the policy request and returns without waiting. The result reaches this manager only
     * through AdLoadCallback, so the trace after it marks the request being sent, not the policy
     * being ready.
     */
    public final void loadAds() {
        AdPolicyRequests.requestAdPolicy(context, new AdLoadCallback(this));
        LetoTrace.d("AdManager", "load end....");
    }

    /**
     * Charges one first-show from the first video ad (type 5) in the strategy at strategyIndex,
     * then saves the whole policy as JSON through AdControl. Because both branches break, only
     * that first video ad is looked at. Example: a count of 3 becomes 2 and is saved; a count of 0
     * is left as it is and nothing is written. adPolicy must be non-null.
     */
    public final void consumeVideoFirstShow() {
        // Nothing is consumed when no strategy is selected, or when the selected index is beyond
        // the list.
        if (strategyIndex == -1 || strategyIndex >= adPolicy.getAdstrategyinfo().size()) return;
        MgcAdNewPolicy.AdStragtegy strategy = adPolicy.getAdstrategyinfo().get(strategyIndex);
        List<MgcAdNewPolicy.AdStragtegy.Ads> ads = strategy.getAds();
        for (int i = 0; i < ads.size(); i++) {
            MgcAdNewPolicy.AdStragtegy.Ads ad = ads.get(i);
            int adType = ad.getType();
            if (adType == 5) {
                int remaining = ad.getFirst_show_num();
                if (remaining > 0) {
                    ad.setFirst_show_num(--remaining);
                    AdControl.saveActiveAdConfig(new Gson().toJson(adPolicy));
                    break;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Forwards to the method of the same name on the class named by tmManagerClassName. The Class
     * object is passed as the receiver, which Method.invoke ignores for static methods, so the
     * target must be static for the call to succeed. Any exception is printed and dropped.
     */
    @Keep
    public void checkTmTaskList(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("checkTmTaskList",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like consumeVideoFirstShow, but for the first banner ad (type 0) of the strategy at
     * adIndex. Only -1 is guarded and get is called directly, so adIndex must stay below the
     * strategy count.
     */
    public final void consumeBannerFirstShow() {
        if (adIndex == -1) return;
        MgcAdNewPolicy.AdStragtegy strategy = adPolicy.getAdstrategyinfo().get(adIndex);
        List<MgcAdNewPolicy.AdStragtegy.Ads> ads = strategy.getAds();
        for (int i = 0; i < ads.size(); i++) {
            MgcAdNewPolicy.AdStragtegy.Ads ad = ads.get(i);
            int adType = ad.getType();
            if (adType == 0) {
                int remaining = ad.getFirst_show_num();
                if (remaining > 0) {
                    ad.setFirst_show_num(--remaining);
                    AdControl.saveActiveAdConfig(new Gson().toJson(adPolicy));
                    break;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Returns true without moving when adIndex already sits on the last strategy; otherwise it
     * steps forward and returns false. Example with three strategies: at index 1 it moves to 2 and
     * returns false, and the next call returns true and stays at 2.
     */
    public final boolean advanceAdIndex() {
        if (adIndex == adPolicy.getAdstrategyinfo().size() - 1) return true;
        adIndex++;
        return false;
    }

    /**
     * Forwards to reportTmAdAppActive; as in the other forwarding methods, a missing class or
     * method ends in a printed stack trace and nothing else.
     */
    public final void reportAppActive(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("reportTmAdAppActive",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to getTmTaskList; nothing is returned here, so any task data stays with the target
     * class.
     */
    @Keep
    public void getTmTaskList(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("getTmTaskList",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The invoke result is unboxed into an int, so the target must return an int or Integer. A
     * null result throws inside the try and this method returns 0, the same as for a missing
     * class, so 0 does not prove there are no tasks.
     */
    @Keep
    public int getTmTaskSize(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("getTmRecentTaskNumber",
                    Context.class);
            return (int) m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reports failure through adCallback instead of throwing: -1 with "unsupport" when the class
     * is absent, otherwise -1 with the caught throwable's message. For InvocationTargetException
     * that message is usually null, since the target's exception is held as its cause. Success is
     * reported only by the target, which receives the same callback.
     */
    @Keep
    public void loadTmDownloadAd(Context context, IAdCallback adCallback) {
        // Checking first separates an absent module from a call that loaded the class and then
        // failed.
        if (!AdManager.isClassAvailable(tmManagerClassName)){
            if (adCallback != null) {
                adCallback.onFail(-1,"unsupport");
            }
            return;
        }
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("loadTmDownloadAd",
                    Context.class,IAdCallback.class);
            m.invoke(c, context, adCallback);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (Throwable e){
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        }

    }

    /**
     * Same pattern as loadTmDownloadAd, forwarding to loadTmDownloadAppList with the callback
     * passed through, so only the target reports success.
     */
    @Keep
    public void loadTmDownloadAppList(Context context, IAdCallback adCallback) {
        if (!AdManager.isClassAvailable(tmManagerClassName)){
            if (adCallback != null) {
                adCallback.onFail(-1,"unsupport");
            }
            return;
        }
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("loadTmDownloadAppList",
                    Context.class,IAdCallback.class);
            m.invoke(c, context, adCallback);

        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        } catch (Throwable e){
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.onFail(-1,e.getMessage());
            }
        }
    }

    /**
     * Forwards to submitTmTaskList; failures are printed and dropped, so the caller cannot learn
     * whether the submission ran.
     */
    @Keep
    public void submitTmTaskList(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("submitTmTaskList",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the policy only while loaded is false, then returns the flag as it stands. Since
     * loadAds does not wait, a call that starts a request returns false, and repeated calls before
     * loading completes send repeated requests.
     */
    public final boolean ensureLoaded() {
        if (!loaded) loadAds();
        return loaded;
    }

    /**
     * Forwards to reportTmVideoAdShow with only the Context; nothing about the shown ad is passed
     * along.
     */
    public final void reportVideoAdShow(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("reportTmVideoAdShow",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards to reportTmAdAppInstallSucceed; unlike reportAppDownloadSucceed, no package name is
     * passed.
     */
    public final void reportAppInstallSucceed(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("reportTmAdAppInstallSucceed",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the AdConfig of the first usable strategy at or after strategyIndex and records its
     * position, or sets strategyIndex to -1 and returns null. A strategy is usable when it passes
     * the platform check, is not excluded for banners, and has a video ad (type 5) with shows left
     * and an open time window. A strategy with no video ad is therefore never chosen, even for a
     * banner.
     */
    public final AdConfig selectAdConfig(boolean banner) {
        if (this.adPolicy == null) return null;
        List<MgcAdNewPolicy.AdStragtegy> strategies = adPolicy.getAdstrategyinfo();
        if (strategies == null || strategies.size() == 0) return null;
        int startIndex = 0;
        // An index of -1 or one past the end restarts the search at 0. A valid index keeps earlier
        // strategies out of the search, so they are reconsidered only after a search finds nothing
        // and the index resets to -1.
        if (strategyIndex != -1 && strategyIndex < strategies.size()) startIndex = strategyIndex;
        for (int i = startIndex; i < strategies.size(); i++) {
            MgcAdNewPolicy.AdStragtegy strategy = strategies.get(i);
            String platform = strategy.getName();
            int jointype = strategy.getJointype();
            // Join types 1, 3, 4 and 5 need a registered platform with exactly the strategy's
            // name; other join types skip the mapping check.
            if ((jointype == 1 || strategy.getJointype() == 3 || strategy.getJointype() == 4 || strategy.getJointype() == 5) && adClassMappings != null) {
                if (TextUtils.isEmpty(platform) || !adClassMappings.containsKey(platform)) {
                    continue;
                }
            }
            // For banner requests, join types 4 to 7 are skipped even when their platform is
            // registered.
            if (banner && (strategy.getJointype() == 4 || strategy.getJointype() == 5 || strategy.getJointype() == 6 || strategy.getJointype() == 7)) {
                continue;
            }
            List<MgcAdNewPolicy.AdStragtegy.Ads> ads = strategy.getAds();
            if (ads == null) continue;
            // the strategy is usable once a video ad with shows left fits the current hour;
            // a video ad without shows left rejects it
            boolean oKTaskTime = false;
            for (MgcAdNewPolicy.AdStragtegy.Ads ad : ads) {
                int adType = ad.getType();
                if (adType != 5) continue;
                int firstShowNum = ad.getFirst_show_num();
                // Only exactly 0 rejects the strategy; a negative count passes this check.
                if (firstShowNum == 0) break;
                int[][] firstShowTime = ad.getFirst_show_time();
                // An empty window list allows any hour.
                boolean timeOK = firstShowTime.length == 0;
                // Each window holds hours: [h] means from h onward, [s, e] means from s up to but
                // not including e. Example: windows [[9, 12], [20]] at hour 21 fail the first and
                // pass the second; at hour 12 both fail, since the end hour is excluded. A window
                // of any other length leaves timeOK as the previous window set it.
                for (int j = 0; j < firstShowTime.length; j++) {
                    int[] singleTime = firstShowTime[j];
                    if (singleTime.length == 1) {
                        int currentStartHour = singleTime[0];
                        // The hour text from TimeUtil.getHour is parsed again for every window,
                        // and a value that is not a plain integer would throw out of this method.
                        timeOK = Integer.parseInt(TimeUtil.getHour()) >= currentStartHour;
                    } else if (singleTime.length == 2) {
                        int currentStartHour = singleTime[0];
                        int currentEndHour = singleTime[1];
                        int tempCurrentHour = Integer.parseInt(TimeUtil.getHour());
                        timeOK = tempCurrentHour >= currentStartHour && tempCurrentHour < currentEndHour;
                    }
                    if (timeOK) break;
                }
                // A video ad whose windows are all closed does not reject the strategy; the loop
                // goes on to any later video ad in the same strategy.
                if (timeOK) {
                    oKTaskTime = true;
                    break;
                }
            }
            if (oKTaskTime) {
                AdConfig config = toAdConfig(strategy);
                // Storing i makes the consume methods and the next selection refer to this
                // strategy.
                strategyIndex = i;
                LetoTrace.d("RewardedVideoAdModule", "active platform = " + config.getPlatform());
                return config;
            }
        }
        // With -1 stored, consumeVideoFirstShow does nothing and the next search starts at 0.
        strategyIndex = -1;
        return null;
    }


    /**
     * Class.forName loads and initializes the class, so its static initializers run during this
     * check. Only Exception subclasses are caught, so an Error raised while loading passes to the
     * caller.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Forwards to reportTmVideoAdClick; like the other report methods it returns nothing and hides
     * failures.
     */
    public final void reportVideoAdClick(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("reportTmVideoAdClick",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to reportTmAdAppDownloadStart with only the Context.
     */
    public final void reportAppDownloadStart(Context context) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("reportTmAdAppDownloadStart",
                    Context.class);
            m.invoke(c, context);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the platform's manager through its public (Context, AdConfig) constructor and drops
     * the object, so true means only that the constructor returned normally. An empty or
     * unregistered platform gives false with a warning trace; any reflective failure gives false
     * after printing the exception.
     */
    public final boolean initAdWithContext(String platform, Context context, AdConfig adConfig) {
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(platform)) {
            adClassMapping = adClassMappings.get(platform);
        }
        if (adClassMapping == null) {
            LetoTrace.w("AdManager","init ad fail !");
            return false;
        }
        try {
            Class contextClass = java.lang.Class.forName(adClassMapping.getManager());
            Constructor constructor = contextClass.getConstructor(Context.class, AdConfig.class);
            constructor.newInstance(context, adConfig);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Identical to initAdWithContext except that the Activity is passed as the Context argument of
     * the same constructor.
     */
    public final boolean initAdWithActivity(String platform, Activity activity, AdConfig adConfig) {
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(platform)) {
            adClassMapping = adClassMappings.get(platform);
        }
        if (adClassMapping == null) {
            LetoTrace.w("AdManager","init ad fail !");
            return false;
        }
        try {
            Class contextClass = java.lang.Class.forName(adClassMapping.getManager());
            Constructor constructor = contextClass.getConstructor(Context.class, AdConfig.class);
            constructor.newInstance(activity, adConfig);
            return true;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns null for an empty or unregistered platform and for every failure below, and callers
     * cannot tell these cases apart. The banner class needs a public constructor taking exactly
     * (Context, ViewGroup, String, String, int, IAdListener); a class that is not a BaseAd fails
     * the cast, and the final catch absorbs that.
     */
    public final BaseAd createBannerAd(String platform, Activity activity, ViewGroup container, String posId,
                                  String token, int refreshIntervalTime, IAdListener listener) {
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(platform)) {
            adClassMapping = adClassMappings.get(platform);
        }
        if (adClassMapping == null) {
            return null;
        }
        String bannerCls = adClassMapping.getBanner();
        BaseAd baseAd = null;

        try {
            Class c = Class.forName(bannerCls);
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, String.class, String.class, int.class, IAdListener.class);
            // newInstance boxes refreshIntervalTime into an Integer, which reflection accepts for
            // the int parameter.
            baseAd = (BaseAd) constructor.newInstance(activity, container, posId, token, refreshIntervalTime, listener);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseAd;

    }

    /**
     * Same lookup and failure handling as createBannerAd, using the video class name and a
     * constructor whose int parameter receives autoPlayCloseTime and whose last parameter is an
     * IVideoAdListener.
     */
    public final BaseVideoAd createVideoAd(String platform, Activity activity, ViewGroup container, String posId, String token,
                                      int autoPlayCloseTime, IVideoAdListener videoAdListener) {
        AdClassMapping adClassMapping = null;
        if (!TextUtils.isEmpty(platform)) {
            adClassMapping = adClassMappings.get(platform);
        }
        if (adClassMapping == null) {
            return null;
        }
        String videoCls = adClassMapping.getVideo();
        BaseVideoAd baseVideoAd = null;

        try {
            Class c = Class.forName(videoCls);
            Constructor constructor = c.getConstructor(Context.class, ViewGroup.class, String.class, String.class, int.class, IVideoAdListener.class);
            baseVideoAd = (BaseVideoAd) constructor.newInstance(activity, container, posId, token, autoPlayCloseTime, videoAdListener);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseVideoAd;
    }

    /**
     * Copies the strategy's join type, id, name, SDK key, token and app name, then fills one
     * position id per ad type: 0 banner, 5 video, 1 interstitial, 4 splash, 11 horizontal video.
     * Later ads overwrite earlier ones: videoToken is set by both type 5 and type 11, and url by
     * every ad of any type. Example: ads [type 5 with token A, type 11 with token B] leave
     * videoToken B, with url taken from the type 11 ad.
     */
    public static AdConfig toAdConfig(MgcAdNewPolicy.AdStragtegy strategy) {
        AdConfig config = new AdConfig();
        config.type = strategy.getJointype();
        config.id = strategy.getId();
        config.setPlatform(strategy.getName());
        config.setApp_id(strategy.getSDKKEY());
        config.setApp_token(strategy.getSDKTOKEN());
        config.setAppName(strategy.getApp_name());
        if (strategy.getAds() != null && !strategy.getAds().isEmpty()) {
            for (int i = 0; i < strategy.getAds().size(); i++) {
                MgcAdNewPolicy.AdStragtegy.Ads ad = strategy.getAds().get(i);
                int adType = ad.getType();
                if (adType == 0) {
                    config.setBanner_pos_id(ad.getPosId());
                    config.bannerToken = ad.getToken();
                } else if (adType == 5) {
                    config.setVideo_pos_id(ad.getPosId());
                    config.videoToken = ad.getToken();
                    config.setSkipVideoNum(ad.getSkip_ad_time());
                    config.setTask_success_coins(ad.getTask_success_coins());
                } else if (adType == 1) {
                    config.setInterstitial_pos_id(ad.getPosId());
                } else if (adType == 4) {
                    config.setSplash_pos_id(ad.getPosId());
                } else if (adType == 11) {
                    config.setVideo_horizontal_pos_id(ad.getPosId());
                    config.videoToken = ad.getToken();
                }
                config.url = ad.getUrl();
            }
        }
        return config;
    }

    /**
     * Unlike the other report methods, the target takes (Context, String) and receives the package
     * name as its second argument.
     */
    public final void reportAppDownloadSucceed(Context context, String packagezName) {
        try {
            final Class c = Class.forName(tmManagerClassName);
            java.lang.reflect.Method m = c.getMethod("reportTmAdAppDownloadSucceed",
                    Context.class, String.class);
            m.invoke(c, context, packagezName);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the adstrategy value as an integer and reports whether it is below 5: "3" gives true,
     * "5" gives false. A null or non-numeric value throws NumberFormatException to the caller.
     */
    static boolean hasLowAdStrategy(MgcAdNewPolicy policy) {
        return Integer.parseInt(policy.getAdstrategy()) < 5;
    }
}
