package org.cocos2dx.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Cocos2d-x engine's host activity (the engine is not served by any registry and
 * is not rebuilt here). It gives the game a frame layout to live in and a "GL thread" for script
 * callbacks, which here is the main thread; no game scene is rendered. It is an AppCompatActivity
 * so that the app's AppActivity can be handed to code that needs one.
 */
public class Cocos2dxActivity extends AppCompatActivity {
    protected FrameLayout mFrameLayout;
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
