// Stand-in for the ad SDK's banner listener.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int failCode, String errMsg);
}
