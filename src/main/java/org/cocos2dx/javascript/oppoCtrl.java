/*
 * Bridges the Cocos JavaScript game to the OPPO ad SDK (MobAdManager) and the OPPO game-center SDK
 * through static entry points. All state is static. mainActivity, set by initOppoSdk, is the
 * context for ad objects and SDK calls. app, set by initMainActivity, is used to move work to the
 * UI thread for views and to the GL thread for Cocos2dxJavascriptJavaBridge.evalString callbacks,
 * so both setters must run before the ad methods. Banner, reward-video, interstitial and native
 * ads each keep one live instance that is destroyed before a new one replaces it. Reward-video
 * outcomes return to the script as string codes, and native-ad content returns as a JSON object.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 *
 * oppo 小游戏广告管理类
 *
 * */
public class oppoCtrl {

    /**初始化相关*/
    public static String TAG = "oppo";
    /**
     * Becomes true only in the init listener's onSuccess; get() throws while it is false, and
     * initOppoSdk returns early once it is true.
     */
    private static boolean inited = false;
    /**
     * Activity passed to initOppoSdk; it is the context for every ad object, the permission checks
     * and the game-center login and exit calls.
     */
    private static Activity mainActivity;
    /**
     * Set by initMainActivity and used only to post work to the UI or GL thread, so it must be set
     * before any method that does so.
     */
    private static AppActivity app;

    // TODO 必须填写你的appId
    private static final String appId = "YOUR_APP_ID";
    private static final String appSecret = "YOUR_APP_SECRET";

    /**
     * Request code passed to requestPermissions; the grant result reaches the activity's
     * onRequestPermissionsResult tagged with this value.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Collects the permissions that checkAndRequestPermissions found missing, which are then
     * copied into the array that is requested.
     */
    private static List<String> mNeedRequestPMSList = new ArrayList<>();

    /**获取广告管理类*/
    public static MobAdManager get() {
        // inited is set only in the init listener's onSuccess, so a call made before that listener
        // has run throws.
        if (!inited) {
            throw new RuntimeException("oppoAdSdk is not init, please check.");
        }
        return MobAdManager.getInstance();
    }

    /**初始化游戏中心sdk*/
    public static void initGameCenterSDK(Activity activity){
        // Hands appSecret to GameCenterSDK; Login, jumpGameCenter, gameExit and sendDataInfoToOppo
        // all reach that SDK through GameCenterSDK.getInstance().
        GameCenterSDK.init(appSecret, activity);
    }

    /**跳转到游戏中心*/
    public static void jumpGameCenter(String params){
        Log.d("oppo", "跳转到游戏中心去");
        // The params argument is ignored; the jump is run on the UI thread through app.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().jumpLeisureSubject();
            }
        });
    }

    /**登录相关*/
    public static void Login() {
        // Uses mainActivity, so initOppoSdk must have run first; success and failure are only
        // logged, and nothing is passed back to the game.
        GameCenterSDK.getInstance().doLogin(mainActivity, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("oppo", "登录成功了" + result);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                Log.d("oppo", "登录失败了 " + resultMsg);
            }
        });
    }

    /**初始化oppo*/
    public static void initOppoCtrl(Activity mainActivity) {
        // Only delegates; the activity is stored in the static field by initOppoSdk, not here.
        initOppoSdk(mainActivity);
    }

    /**初始化oppo广告sdk*/
    public static void initOppoSdk(Activity activity){
        // The guard only blocks calls after init has succeeded; a call made before the listener
        // fires, or after a failure, starts init again and replaces mainActivity.
        if (inited) {
            return;
        }

        mainActivity = activity;
        InitParams initParams = new InitParams.Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(activity, appId, initParams, new IInitListener() {

            @Override
            public void onSuccess() {
                inited = true;
                Log.d("oppo", "oppo SDK 初始化成功");
            }

            @Override
            public void onFailed(String reason) {
                Log.d("oppo", "IInitListener onFailed");
            }
        });

        // Runtime permission requests exist from API 23 up, which SDK_INT > LOLLIPOP_MR1 selects;
        // the request is made without waiting for the init result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            oppoCtrl.checkAndRequestPermissions(mainActivity);
        }
    }


    /**获取主界面*/
    public static void initMainActivity(AppActivity mainActivity) {
        // Stores the AppActivity whose runOnUiThread and runOnGLThread the rest of the class uses;
        // it must be called before any method that posts to a thread.
        app = mainActivity;
    }

    /**集成相关*/
    private static FrameLayout mFrameLayout; // banner容器
    public static void createView(){
        // Looks up the window's android.R.id.content frame, the parent the banner view is added
        // to; it is read again on every banner creation.
        mFrameLayout = mainActivity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /*******************banner广告********************************/
    private static BannerAd mBannerAd;// 广告组件
    public static void showBannerAd(String params){
        Log.d("oppo", "显示   banner  广告");
        // JS calls this on the GL thread, and the banner's view may only be touched on the UI thread.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createBannerAd(params);
            }
        });
    }

    public static void hideBannerAd(String params){
        Log.d("oppo", "隐藏   banner  广告");
        // params is ignored; the banner is destroyed on the UI thread while mBannerAd still refers
        // to it, so a later createBannerAd calls destroyAd on it again before making a new one.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    mBannerAd.destroyAd();
                }
            }
        });
    }

    /**
     * Each call destroys the previous BannerAd before a new one replaces the reference, so only
     * one banner is attached at a time.
     */
    public static void createBannerAd(String uuid){
        createView();
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        // uuid is the ad placement id; the view is attached before the listener is set and the ad
        // loaded.
        mBannerAd = new BannerAd(mainActivity, uuid);
        View bannerView = mBannerAd.getAdView();
        // If the SDK returns no view or the content frame was not found, the ad is still loaded,
        // but nothing is attached.
        if(bannerView != null && mFrameLayout!=null){
            Log.d(TAG, "banner  广告 容器有啊");
            // Full width, wrapped height, pinned to the bottom edge of the content frame.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            mFrameLayout.addView(bannerView, lp);
        }
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "banner  广告 成功显示");
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAG, "onAdFailed:errMsg=" + (s == null ? "" : s));
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.d(TAG, "onAdClose");
            }


        });
        mBannerAd.loadAd();
    }
/*******************banner广告********************************/




    /*******************  激励式视频广告  ********************************/
    private static RewardVideoAd mRewardVideoAd;
    /**
     * True while a reward video request is in progress; every listener path that reports a result
     * to the script resets it, and showVideoAd uses it to refuse overlapping requests.
     */
    private static boolean isShowVideoAd = false;


    /**
     * 参数格式："广告位id,Y/N"
     * */
    public static void showVideoAd(String params){
        // With no comma in params, strArr[1] throws ArrayIndexOutOfBoundsException before any
        // state changes.
        String[] strArr = params.split(",");
        // Y clears the busy flag so the request goes ahead even if an earlier one has not reported
        // back; "slot,Y" while busy loads a new ad, whereas "slot,N" always answers "-1" at once.
        if(strArr[1].equals("Y")){
            isShowVideoAd = false;
        }
        // A request made while another is still running answers "-1" without touching the current
        // ad.
        if(strArr[1].equals("N") || isShowVideoAd){
            rewardVideoAdCallFunc("-1");
            return;
        }
        isShowVideoAd = true;

        // The old instance is destroyed on the calling thread; its replacement is built on the UI
        // thread.
        if(mRewardVideoAd != null){
            mRewardVideoAd.destroyAd();
        }

        final String vId = strArr[0];
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createRewardVideoAd(vId);
            }
        });
    }

    /**
     * Builds the ad with a listener that turns SDK events into result codes for
     * rewardVideoAdCallFunc, then loads it; the ad is shown from onAdSuccess.
     */
    public static void createRewardVideoAd(String uuid){
        mRewardVideoAd = new RewardVideoAd(mainActivity, uuid, new IRewardVideoAdListener() {
            @Override
            public void onReward(Object... objects) {

            }

            // This variant only clears the busy flag and sends no result; the int variant below
            // also reports "-1".
            @Override
            @Deprecated
            public void onAdFailed(String s) {
                // 该回调已废弃，请使用onAdFailed(int failCode, String errMsg)。
                isShowVideoAd = false;
            }

            @Override
            public void onAdFailed(int i, String s) {
                isShowVideoAd = false;
                rewardVideoAdCallFunc("-1");
            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onAdSuccess() {
                // A successful load is shown only if the SDK also reports the ad ready; otherwise
                // the request ends as a failure with "-1".
                if (mRewardVideoAd.isReady()) {
                    app.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRewardVideoAd.showAd();
                        }
                    });
                } else {
                    isShowVideoAd = false;
                    rewardVideoAdCallFunc("-1");
                }
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayComplete() {
                // 观看完毕
                isShowVideoAd = false;
                // "0" means the video was watched to the end; a mid-way close sends "1", and every
                // failure path sends "-1".
                rewardVideoAdCallFunc("0");
            }

            @Override
            public void onVideoPlayError(String s) {
                    isShowVideoAd = false;
                    rewardVideoAdCallFunc("-1");
            }

            @Override
            public void onVideoPlayClose(long l) {
                // 中途关闭
                isShowVideoAd = false;
                rewardVideoAdCallFunc("1");
            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }
        });
        // 加载广告
        loadRewardVideoAd();
    }

    public static void loadRewardVideoAd(){
        // Builds load params with a fetch timeout of 3000 and loads the current ad; the null check
        // makes a call before createRewardVideoAd do nothing.
        RewardVideoAdParams iRewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        if (mRewardVideoAd != null){
            mRewardVideoAd.loadAd(iRewardVideoAdParams);
        }
    }

    public static void rewardVideoAdCallFunc(String params){
        // The code is quoted as a JS string, e.g. "0" becomes
        // cc.Mgr.platformMgr.rewardVideoCallFunc("0"); and it is evaluated on the GL thread, where
        // the Cocos JS engine runs.
        final String jsCallStrs = String.format("cc.Mgr.platformMgr.rewardVideoCallFunc(\"%s\");", params);
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStrs);
            }
        });
    }

    /*******************  激励式视频广告  ********************************/

    private static InterstitialAd mInterstitialAd;
    /**
     * First item of the most recent native load; kept so reportClickNativeBanner can report clicks
     * on it, and null until a native load returns items.
     */
    private static INativeAdData mINativeAdData;

    /*******************  插屏广告  ********************************/
    public static void showInsertAd(String params){
        // The string is used directly as the interstitial placement id, with no thread switch.
        initInterstitialAd(params);
    }

    /**初始化插屏广告*/
    public static void initInterstitialAd(String uuid){
        // Only one interstitial is kept; the previous one is destroyed before the reference is
        // replaced.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        mInterstitialAd = new InterstitialAd(mainActivity, uuid);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // 广告准备
                if (hasNecessaryPMSGranted(mainActivity)) {
                    // Reached only when READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE are both
                    // granted; without them the ready ad is only logged and never shown, and the
                    // game gets no callback.
                    mInterstitialAd.showAd();
                }
                else{
                    Log.d("oppo", "缺少权限 ===插屏===");
                }
            }

            @Override
            public void onAdFailed(String errMsg) {

            }

            @Override
            public void onAdFailed(int failCode, String errMsg) {

            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdShow() {

            }
        });
        // 加载广告
        mInterstitialAd.loadAd();
    }

    /*******************  插屏广告  ********************************/



    /*******************  原生广告  ********************************/

    private static NativeAd mNativeAd;
    /**显示原生广告*/
    public static void showNativeBanner(String uuid){
        // Destroys any previous native ad before loading a new one for this placement id.
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        initNativeBannerData(uuid);
    }

    private static void initNativeBannerData(String uuid){
        // Any exception from building or starting the load is caught and dropped, so the caller
        // sees no error.
        try{
            mNativeAd = new NativeAd(mainActivity, uuid, new INativeAdListener() {
                @Override
                public void onAdSuccess(List list) {
                    NativeData data = new NativeData();
                    // Only the first list item is used; a null or empty list sends nothing to the
                    // script.
                    if (list != null && list.size() > 0){
                        mINativeAdData = (INativeAdData) list.get(0);
                        // The item must be valid and have a title and at least one image; if any
                        // check fails nothing is sent, although mINativeAdData already points at
                        // the item.
                        if(mINativeAdData != null && mINativeAdData.isAdValid() && mINativeAdData.getTitle() != null && mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0){
                            INativeAdFile file = mINativeAdData.getImgFiles().get(0);
                            // adId is always "1" and icon always empty; only the title and the
                            // first image's URL come from the SDK.
                            String key = "1";
                            String title = mINativeAdData.getTitle();
                            String imgUrl = file.getUrl();
                            String icon = "";

                            data.setAdId(key);
                            data.setTitle(title);
                            data.setImgUrl(imgUrl);
                            data.setIcon(icon);

                            // Exposure is reported at the moment the data is sent, using a new
                            // View that is never attached.
                            mINativeAdData.onAdShow(new View(mainActivity));
                            Gson gson = new Gson();
                            // Gson serialises the NativeData fields into a JSON object string.
                            String str = gson.toJson(data);
                            sendNativeBannerDataToJs(str);
                        }

                    }
                }

                @Override
                public void onAdFailed(NativeAdError nativeAdError) {

                }

                @Override
                public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {

                }
            });
            // 实例完成后调用load
            mNativeAd.loadAd();
        }catch(Exception e){

        }
    }

    //回调Js
    public static void sendNativeBannerDataToJs(String param){
        // Unlike rewardVideoAdCallFunc, the argument is not quoted, so the JSON object is spliced
        // in as a JS object literal, e.g. {...} becomes operateNativaBannerAdCallBack({...});
        final String jsCbStrs = "cc.Mgr.platformMgr.operateNativaBannerAdCallBack" +"("+param+");";
        Log.d("oppo","原生广告数据内容 = "+jsCbStrs);
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCbStrs);
            }
        });
    }

    //点击
    public static void reportClickNativeBanner(String str){
        // str is ignored; the click is reported on the last stored native item through another
        // unattached View, and is skipped if no item has been stored.
        if (mINativeAdData != null){
            mINativeAdData.onAdClick(new View(mainActivity));
        }
    }

    /*******************  原生广告  ********************************/



    /*******************  开屏广告  ********************************/
    private static SplashAd mSplashAd;

    /**开屏ad*/
    public static void showSplashAd(String params){
        // params is "id,title,desc"; with fewer than three parts the indexing below throws inside
        // the try, so no splash is created and nothing is reported.
        String[] strArr = params.split(",");
        try{
            SplashAdParams iSplashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(3000)
                    .setTitle(strArr[1])
                    .setDesc(strArr[2]).build();
            // The ad is destroyed when dismissed or when it fails with a code; the string-only
            // onAdFailed does nothing.
            mSplashAd = new SplashAd(mainActivity, strArr[0], new ISplashAdListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdShow(String s) {

                }

                @Override
                public void onAdDismissed() {
                    mSplashAd.destroyAd();
                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdFailed(int i, String s) {
                    mSplashAd.destroyAd();
                }

                @Override
                public void onAdClick() {

                }

            }, iSplashAdParams);

        }catch(Exception e){

        }
    }

    /*******************  开屏广告  ********************************/




    /*******************  辅助  ********************************/

    // 调试接口
    public static void LogStr(String params){
        // Writes the game's message to logcat under the "oppo" tag.
        Log.d("oppo", params);
    }

    //判断必要权限是否已授予
    private static boolean hasNecessaryPMSGranted(Activity activity){
        // Checks only two of the four permissions that checkAndRequestPermissions asks for; both
        // must be granted before an interstitial is shown.
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // 权限检查
    private static void checkAndRequestPermissions(Activity activity) {
        // Each of the four permissions is added to the shared list only when it is not yet
        // granted.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // When everything is already granted the list is empty and no request is made.
        if (mNeedRequestPMSList.size() != 0) {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     *  退出游戏处理
     */
    public static void gameExit(){
        Log.d("oppo","退出游戏呃");
        // The process is ended only from the SDK's exitGame callback, through
        // AppUtil.exitGameProcess; until that callback fires the game keeps running.
        GameCenterSDK.getInstance().onExit(mainActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
                Log.d("oppo","退出游戏呃");
                AppUtil.exitGameProcess(mainActivity);

            }
        });
    }

    /**
     * 数据接口对接
     */
    public static void sendDataInfoToOppo(String params){
        // params is ignored; the report always carries the same literal values, and the SDK's
        // success or failure is discarded.
        ReportUserGameInfoParam param = new ReportUserGameInfoParam("player","lv",0,"coin","gem","1",null);
        GameCenterSDK.getInstance().doReportUserGameInfoData(param, new ApiCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s, int i) {

            }
        });
    }
}
