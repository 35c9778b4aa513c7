// Stand-in for the ad SDK's splash parameters: no network here, so the fetch timeout never runs out.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {

    public final String title;
    public final String desc;

    private SplashAdParams(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public static class Builder {
        private String title;
        private String desc;

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(title, desc);
        }
    }
}
