// Stand-in for the ad SDK's reward-video parameters: no network here, so the fetch timeout never runs out.
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
