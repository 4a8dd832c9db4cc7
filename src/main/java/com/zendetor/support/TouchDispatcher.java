package com.zendetor.support;

import android.view.MotionEvent;
import android.view.View;

import com.cocos.lib.CocosActivity;

/**
 * The Cocos engine's surface touch (kind 1); target must be a CocosActivity or the cast fails.
 * (Kinds 0 and 2, BRVAH's drag toggle and material's exposed-dropdown touch, stand in
 * LibraryTouchDispatcher.java, out of the build.)
 */
public final class TouchDispatcher implements View.OnTouchListener {
 public final   Object target;
 public final   int kind;

    public TouchDispatcher(Object object, int type) {
        this.kind = type;
        this.target = object;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = this.kind;
        Object current = this.target;
        switch (index) {
            default:
                return  CocosActivity.〇Ooo((CocosActivity) current, view, motionEvent);
        }
    }
}
