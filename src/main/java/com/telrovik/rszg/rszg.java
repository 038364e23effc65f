package com.telrovik.rszg;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brivaro.Sdk;
import com.telrovik.SDK.SDKProxy;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. SDKProxy reaches it through instance.
 */
public class rszg extends Cocos2dxActivity {
    public static rszg instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        SDKProxy.getInstance().initSDK();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK confirms the exit through the ExitNotifier that SDKProxy registered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Sdk.getInstance().exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
