// Stand-in for the ad SDK's splash listener.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String transportData);

    void onAdDismissed();

    void onAdFailed(String errMsg);

    void onAdFailed(int failCode, String errMsg);

    void onAdClick();
}
