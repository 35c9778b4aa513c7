// Stand-in for the ad SDK's interstitial listener.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdFailed(String errMsg);

    void onAdFailed(int failCode, String errMsg);

    void onAdClick();

    void onAdClose();

    void onAdShow();
}
