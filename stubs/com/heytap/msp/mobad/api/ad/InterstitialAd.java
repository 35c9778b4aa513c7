// Stand-in for the ad SDK's interstitial, not the ad service: showing it only logs and answers.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {

    public static String TAG = "InterstitialAd";
    private final String posId;
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onAdFailed(-1, "empty position id");
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    /**
     * This only logs and posts onAdShow and draws nothing, unlike the SDK, which puts a
     * full-screen ad over the activity.
     */
    public void showAd() {
        Log.d(TAG, "showAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
    }
}
