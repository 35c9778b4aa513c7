// Stand-in for the cocos2d-x engine's JS bridge: no JS engine behind it, it writes each script it gets to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static String TAG = "Cocos2dxJS";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
