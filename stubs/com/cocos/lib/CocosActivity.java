// Stand-in for the Cocos Creator engine's game activity (com.cocos.lib.CocosActivity), a whole
// engine that can't be had here: an Activity with the game's surface view, the lifecycle the app
// overrides, setImmersiveMode, and the members the app's support code calls. It boots no engine:
// the game's script is played by whoever calls CocosJavascriptJavaBridge.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {
    protected SurfaceView mSurfaceView;
    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.setActivity(this);
        mFrameLayout = new FrameLayout(this);
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.setOnTouchListener((v, e) -> 〇Ooo(this, v, e));
        mFrameLayout.addView(mSurfaceView);
        setContentView(mFrameLayout);
        setImmersiveMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) setImmersiveMode();
    }

    public void setImmersiveMode() {
    }

    /** The surface view's touch listener: a touch goes to the game (here, the activity). */
    public static boolean 〇Ooo(CocosActivity activity, View view, MotionEvent event) {
        return activity.onTouchEvent(event);
    }
}
