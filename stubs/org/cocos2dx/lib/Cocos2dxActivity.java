// Stand-in for the cocos2d-x engine's activity, not the engine: there is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    /**没有 GL 线程：排到主线程的消息队列里*/
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
