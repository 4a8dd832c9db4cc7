package com.zendetor.support;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * Kinds 0 and 2 of TouchDispatcher (the Cocos surface's touch, which is built): BRVAH 3's drag
 * toggle on its obfuscated member (BRVAH 3 is not on Maven Central) and material's exposed-dropdown
 * touch (DropdownMenuEndIconDelegate's private popup state under the invented name ClickGate, which
 * no file declares). target must have the matching type or the cast fails. This file stays out of
 * the build.
 */
public final class LibraryTouchDispatcher implements View.OnTouchListener {
 public final   Object target;
 public final   int kind;

    public LibraryTouchDispatcher(Object object, int type) {
        this.kind = type;
        this.target = object;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int index = this.kind;
        Object current = this.target;
        switch (index) {
            case 0:
                return BaseDraggableModule.O8〇oO8〇88((BaseDraggableModule) current, view, motionEvent);
                         // Any kind other than 0 or 1 treats target as a ClickGate.
                         default:
            ClickGate gate = (ClickGate) current;

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // A negative gap means the clock went backwards, and it clears the flag like a
                // slow tap.
                long elapsed = System.currentTimeMillis() - gate.lastTouchUpTime;
                // The flag stays set only for an up event within 300 ms of the previous one
                if (elapsed < 0L || elapsed > 300L) {
                    gate.rapidTap = false;
                }
                // onTouchUp sees rapidTap as set by the gap check, before it is set again for the
                // next up event.
                gate.onTouchUp();
                gate.rapidTap = true;
                gate.lastTouchUpTime = System.currentTimeMillis();
            }

            // Returning false leaves the event unconsumed, so the view's own handling still runs.
            return false;
        }
    }
}
