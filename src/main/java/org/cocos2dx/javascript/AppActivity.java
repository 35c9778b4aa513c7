package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 启动界面：游戏的入口
 * */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMainActivity first: the UI-thread and GL-thread posts of every ad and JS callback go through it.
        oppoCtrl.initMainActivity(this);
        oppoCtrl.initOppoCtrl(this);
        oppoCtrl.initGameCenterSDK(this);
    }
}
