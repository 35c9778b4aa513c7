// Stand-in for the vendor's ad SDK entry point: no ad service behind it.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    public static String TAG = "MobAdManager";
    private static final MobAdManager instance = new MobAdManager();

    public static MobAdManager getInstance() {
        return instance;
    }

    /**答复稍后从主线程发出：非空 appId 成功，空的失败*/
    public void init(Context context, final String appId, InitParams initParams, final IInitListener listener) {
        Log.d(TAG, "init " + appId + " debug=" + initParams.debug);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onFailed("empty app id");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
