// Stand-in for the ad SDK's splash, not the ad service: as the SDK does, it loads and shows from its constructor.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

public class SplashAd {

    public static String TAG = "SplashAd";
    private final String posId;

    public SplashAd(Activity activity, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        this.posId = posId;
        Log.d(TAG, "show " + posId + ": " + params.title + " / " + params.desc);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onAdFailed(-1, "empty position id");
                } else {
                    // Shown and dismissed in one task with nothing on screen, whereas the SDK
                    // draws the splash over the activity.
                    listener.onAdShow();
                    listener.onAdDismissed();
                }
            }
        });
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
    }
}
