/*
 * Robolectric tests that drive oppoCtrl's static entry points as the game's JS does once the
 * launcher activity has started. They check the effects through log lines the stubbed SDKs write,
 * the content frame and the activity's shadow. start() builds the manifest's launcher activity and
 * reads the activity oppoCtrl holds by reflection. Each stub answers by posting to the main
 * looper, so a test calls idle() before it reads what an answer produced. JS calls are read back
 * under the bridge stub's tag, where evalString writes each script it gets.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.nearme.game.sdk.GameCenterSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Each job as the game's JS calls it once AppActivity has started. oppoCtrl's state is static and
 * outlives a test: it keeps the first activity it was given, so each test reads that one.
 */
@RunWith(RobolectricTestRunner.class)
public class oppoCtrlTest {

    /**
     * The native-banner test strips this prefix and the closing ");" and parses what is left as
     * the ad's JSON.
     */
    private static final String NATIVE_CALL = "cc.Mgr.platformMgr.operateNativaBannerAdCallBack(";

    /** Launches the manifest's launcher activity, runs the looper and returns the activity oppoCtrl holds. */
    private static Activity start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The launcher is found through the package manager, so the activity class comes from the
        // manifest rather than from this test.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // Runs the answers posted during onCreate, such as the ad SDK's init reply, before a test
        // reads anything.
        idle();
        Field held = oppoCtrl.class.getDeclaredField("mainActivity");
        held.setAccessible(true);
        // get(null) works because the field is static.
        return (Activity) held.get(null);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; the stubs post each SDK answer there, so this
        // is where their callbacks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls as the game's JS does, from the engine's GL thread, and rethrows what the call threw there. */
    private static void fromGlThread(Runnable call) throws Throwable {
        // A one-slot array, because the lambda may only capture effectively final locals and so
        // cannot assign a plain local.
        Throwable[] thrown = new Throwable[1];
        Thread gl = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        gl.start();
        // join waits for the call to end and makes the other thread's write to thrown[0] visible
        // here.
        gl.join();
        if (thrown[0] != null) {
            // Without this, an exception on the other thread would only end that thread and leave
            // the test passing.
            throw thrown[0];
        }
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept, so tests compare plain strings whatever the log
            // level.
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startInitsTheAdSdkAndRequestsThePermissions() throws Exception {
        Activity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof gameApplication);
        // oppoCtrl.get() hands out the same MobAdManager singleton that the ad stub keeps.
        assertSame(MobAdManager.getInstance(), oppoCtrl.get());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Request code 100 and exactly these four permissions in this order; a change to the list
        // or its order fails here.
        assertEquals(Arrays.asList(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, WRITE_CALENDAR, ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void loginLogsTheGameCenterAnswer() throws Exception {
        start();
        oppoCtrl.Login();
        idle();
        // The stub's doLogin answers "guest@" plus the package name, so this text after "登录成功了"
        // shows that the answer reached oppoCtrl's callback.
        assertTrue(log("oppo").contains("登录成功了guest@org.cocos2dx.javascript"));
    }

    @Test
    public void jumpGameCenterOpensTheGameCenterPage() throws Exception {
        start();
        // No idle is needed, because the stub logs jumpLeisureSubject synchronously.
        oppoCtrl.jumpGameCenter("");
        assertTrue(log(GameCenterSDK.TAG).contains("jumpLeisureSubject: the game-center page opens"));
    }

    @Test
    public void bannerIsAddedAtTheBottomOfTheContentFrameAndHideRemovesIt() throws Throwable {
        Activity activity = start();
        FrameLayout frame = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        int before = frame.getChildCount();
        fromGlThread(() -> oppoCtrl.showBannerAd("banner1"));
        // Two shows with different ids must still leave only one banner in the frame.
        fromGlThread(() -> oppoCtrl.showBannerAd("banner2"));
        idle();
        assertEquals(before + 1, frame.getChildCount());
        assertTrue(log("oppo").contains("banner  广告 成功显示"));
        View banner = frame.getChildAt(before);
        // The banner's bottom edge lies on the frame's bottom edge, so it sits at the bottom of
        // the content area.
        assertEquals(frame.getHeight(), banner.getBottom());
        fromGlThread(() -> oppoCtrl.hideBannerAd(""));
        idle();
        // Hiding detaches the banner view and brings the frame back to its earlier child count.
        assertNull(banner.getParent());
        assertEquals(before, frame.getChildCount());
    }

    @Test
    public void videoAdPlaysThroughAndJsGetsZero() throws Exception {
        start();
        // The argument is a position id and a flag joined by a comma; with Y, the stub's showAd
        // fires start, reward and complete, and JS gets "0".
        oppoCtrl.showVideoAd("video1,Y");
        idle();
        assertTrue(log(RewardVideoAd.TAG).contains("showAd video1"));
        assertEquals(Collections.singletonList("cc.Mgr.platformMgr.rewardVideoCallFunc(\"0\");"),
                log(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void videoAdAnswersMinusOneWhenRefusedOrFailing() throws Exception {
        start();
        oppoCtrl.showVideoAd("video2,N");
        // This is checked before idle: with N, no call reached the video stub synchronously, not
        // even a load.
        assertEquals(Collections.emptyList(), log(RewardVideoAd.TAG));
        idle();
        assertEquals(Collections.singletonList("cc.Mgr.platformMgr.rewardVideoCallFunc(\"-1\");"),
                log(Cocos2dxJavascriptJavaBridge.TAG));

        // An empty id with Y also ends in "-1", the second script the bridge gets.
        oppoCtrl.showVideoAd(",Y");
        idle();
        assertEquals(2, log(Cocos2dxJavascriptJavaBridge.TAG).size());
        assertEquals("cc.Mgr.platformMgr.rewardVideoCallFunc(\"-1\");", log(Cocos2dxJavascriptJavaBridge.TAG).get(1));
    }

    @Test
    public void insertAdIsShownOnlyWithThePhoneAndStoragePermissions() throws Exception {
        start();
        oppoCtrl.showInsertAd("insert1");
        idle();
        // Robolectric grants no permissions by default, so the first show stops at the permission
        // check.
        assertTrue(log("oppo").contains("缺少权限 ===插屏==="));
        assertFalse(log(InterstitialAd.TAG).contains("showAd insert1"));

        // Phone state and storage alone are enough; calendar and location from the start-up
        // request are not needed for an interstitial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
        oppoCtrl.showInsertAd("insert1");
        idle();
        assertTrue(log(InterstitialAd.TAG).contains("showAd insert1"));
    }

    @Test
    public void nativeBannerSendsItsDataToJsAndReportsShowAndClick() throws Exception {
        start();
        oppoCtrl.showNativeBanner("native1");
        idle();
        List<String> js = log(Cocos2dxJavascriptJavaBridge.TAG);
        assertEquals(1, js.size());
        String call = js.get(0);
        assertTrue(call.startsWith(NATIVE_CALL) && call.endsWith(");"));
        JsonObject data = JsonParser.parseString(call.substring(NATIVE_CALL.length(), call.length() - 2)).getAsJsonObject();
        // The stub's ad data has no id or icon, so adId "1" and the empty icon are set on the Java
        // side, while the title and URL are built from "native1".
        assertEquals("1", data.get("adId").getAsString());
        assertEquals("Ad native1", data.get("title").getAsString());
        assertEquals("http://localhost/ad/native1.png", data.get("imgUrl").getAsString());
        assertEquals("", data.get("icon").getAsString());
        // The impression line comes from the stub's onAdShow, so showing the banner also reports
        // an impression.
        assertTrue(log(NativeAd.TAG).contains("impression native1"));

        // The click goes to the same ad data that was shown, which logs "click native1".
        oppoCtrl.reportClickNativeBanner("");
        assertTrue(log(NativeAd.TAG).contains("click native1"));

        oppoCtrl.showNativeBanner("");
        idle();
        // An empty id gets onAdFailed from the stub, and the bridge still holds one script, so a
        // failure sends nothing to JS.
        assertEquals(1, log(Cocos2dxJavascriptJavaBridge.TAG).size());
    }

    @Test
    public void splashIsShownWithItsTextsAndDestroyedOnceDismissed() throws Exception {
        start();
        oppoCtrl.showSplashAd("splash1,Title,Desc");
        idle();
        // Id, title and description come from the comma-split argument; "destroyAd splash1" shows
        // the splash is destroyed once the stub's posted show and dismiss have run.
        assertEquals(Arrays.asList("show splash1: Title / Desc", "destroyAd splash1"), log(SplashAd.TAG));

        oppoCtrl.showSplashAd("splash2");
        idle();
        // An argument without a title and description builds no SplashAd, since the constructor
        // would have logged a third line.
        assertEquals(2, log(SplashAd.TAG).size());
    }

    @Test
    public void logStrWritesUnderTheOppoTag() throws Exception {
        start();
        oppoCtrl.LogStr("from js");
        assertTrue(log("oppo").contains("from js"));
    }

    @Test
    public void gameExitFinishesTheActivity() throws Exception {
        Activity activity = start();
        oppoCtrl.gameExit();
        // The stub's onExit posts exitGame to the main looper, so finishing shows only after idle.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playerDataReachesTheGameCenterAndIsAnswered() throws Exception {
        start();
        oppoCtrl.sendDataInfoToOppo("");
        idle();
        // Even with an empty argument a fixed report goes out; the param prints its seven
        // constructor arguments in order: role name player, level lv, power 0, coin, gem, vip 1
        // and a null extra map.
        assertTrue(log(GameCenterSDK.TAG).contains("answers onSuccess for [player, lv, 0, coin, gem, 1, null]"));
    }
}
