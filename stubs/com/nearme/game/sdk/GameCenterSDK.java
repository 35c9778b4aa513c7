// Stand-in for the vendor's game-center SDK, not the sign-in service: each call logs what it does and answers success.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

public class GameCenterSDK {

    public static String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;

    public static void init(String appSecret, Context context) {
        Log.d(TAG, "init " + context.getPackageName());
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(final Context context, final ApiCallback callback) {
        Log.d(TAG, "doLogin");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Login always succeeds in this stub with no sign-in screen, whereas the SDK shows
                // its own sign-in.
                callback.onSuccess("guest@" + context.getPackageName());
            }
        });
    }

    public void jumpLeisureSubject() {
        Log.d(TAG, "jumpLeisureSubject: the game-center page opens");
    }

    /**玩家在确认框里选了退出*/
    public void onExit(Activity activity, final GameExitCallback callback) {
        // No dialog is drawn in this stub; the SDK shows one and calls exitGame only after the
        // player confirms.
        Log.d(TAG, "onExit: the player confirms");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.exitGame();
            }
        });
    }

    public void doReportUserGameInfoData(final ReportUserGameInfoParam param, final ApiCallback callback) {
        Log.d(TAG, "doReportUserGameInfoData " + param);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "answers onSuccess for " + param);
                callback.onSuccess("reported");
            }
        });
    }
}
