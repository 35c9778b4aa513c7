// Stand-in for the ad SDK's reward-video listener.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onReward(Object... objects);

    @Deprecated
    void onAdFailed(String errMsg);

    void onAdFailed(int failCode, String errMsg);

    void onAdClick(long currentPosition);

    void onAdSuccess();

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String errMsg);

    void onVideoPlayClose(long currentPosition);

    void onLandingPageOpen();

    void onLandingPageClose();
}
