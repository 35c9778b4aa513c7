// Stand-in for the game-center SDK's app helper: under the host it finishes the activity and kills no process.
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.util.Log;

public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        Log.d("GameCenterSDK", "exitGameProcess");
        activity.finish();
    }
}
