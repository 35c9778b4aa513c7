// Stand-in for the ad SDK's native-ad data.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    boolean isAdValid();

    String getTitle();

    List<INativeAdFile> getImgFiles();

    void onAdShow(View view);

    void onAdClick(View view);
}
