// Stand-in for the ad SDK's banner, not the ad service: its view is a placeholder, one solid colour with the word "AD".
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {

    public static String TAG = "BannerAd";
    private final String posId;
    private final TextView adView;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new TextView(activity);
        adView.setText("AD");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x1F, 0x6F, 0xD0));
    }

    public View getAdView() {
        return adView;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Any non-empty id is ready and shown at once with no network request, whereas the SDK fetches
     * the ad from its service first.
     */
    public void loadAd() {
        Log.d(TAG, "loadAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onAdFailed(-1, "empty position id");
                } else {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        });
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
