/*
 * Application subclass whose onCreate only calls the framework's own onCreate.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class gameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
