// Stand-in for the ad SDK's reward video, not the ad service: showing it plays through at once.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

    public static String TAG = "RewardVideoAd";
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready = false;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        Log.d(TAG, "loadAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onAdFailed(-1, "empty position id");
                } else {
                    ready = true;
                    listener.onAdSuccess();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.d(TAG, "showAd " + posId);
        ready = false;
        // The three callbacks run back to back in one posted task; with the SDK they follow a real
        // video's playback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
                listener.onReward();
                listener.onVideoPlayComplete();
            }
        });
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
        ready = false;
    }
}
