// Stand-in for the ad SDK's native ad, not the ad service: it answers one ad whose title and image URL come from the position id.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd {

    public static String TAG = "NativeAd";
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + posId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId.isEmpty()) {
                    listener.onAdFailed(new NativeAdError(-1, "empty position id"));
                } else {
                    // Every non-empty id gets one fixed, valid ad built from the id, with no fetch
                    // from an ad service as in the SDK.
                    listener.onAdSuccess(Collections.<INativeAdData>singletonList(new AdData()));
                }
            }
        });
    }

    public void destroyAd() {
        Log.d(TAG, "destroyAd " + posId);
    }

    private class AdData implements INativeAdData {
        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.<INativeAdFile>singletonList(new INativeAdFile() {
                @Override
                public String getUrl() {
                    return "http://localhost/ad/" + posId + ".png";
                }
            });
        }

        /**
         * Impression and click only log in this stub, whereas the SDK reports them to its ad
         * service.
         */
        @Override
        public void onAdShow(View view) {
            Log.d(TAG, "impression " + posId);
        }

        @Override
        public void onAdClick(View view) {
            Log.d(TAG, "click " + posId);
        }
    }
}
