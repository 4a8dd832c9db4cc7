/*
 * Holds a list of keyframes and a progress value, and turns that progress into a value that
 * subclasses compute in getValueForKeyframe. setProgress clamps the incoming progress to the
 * keyframes' start and end range, stores it, and calls each listener's onValueChanged when the
 * keyframe list reports a change. getValue reads the stored progress, scales it to the current
 * keyframe, and caches the result. A value callback and this animation point at each other through
 * the callback's secondary field.
 */
package com.zendetor.support;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation {
    public TaggedHolder callback;
    public Object cachedValue;
    public float endProgress;
    public final KeyframeList keyframes;
    public final ArrayList listeners;
    public boolean discrete = false;
    public float progress = 0.0f;
    public float startProgress = -1.0f;

    public BaseKeyframeAnimation(List keyframes) {
        ArrayList arrayList = new ArrayList(1);
        this.listeners = arrayList;
        this.cachedValue = null;
        this.endProgress = -1.0f;
        // The implementation depends on the keyframe count: an empty list gets
        // GlideMultiTypeCoder, one keyframe gets SingleKeyframeList, and two or more get
        // MultiKeyframeList.
        if (keyframes.isEmpty()) {
            this.keyframes = new GlideMultiTypeCoder();
        } else if (keyframes.size() == 1) {
            this.keyframes = new SingleKeyframeList(keyframes);
        } else {
            this.keyframes = new MultiKeyframeList(keyframes);
        }
    }

    public final void addListener(PathProvider listener) {
        this.listeners.add(listener);
    }

    public final void setValueCallback(TaggedHolder callback) {
        // The previous callback's secondary is cleared so it no longer points back at this
        // animation.
        TaggedHolder taggedHolder = this.callback;
        if (taggedHolder != null) {
            taggedHolder.secondary = null;
        }
        this.callback = callback;
        if (callback != null) {
            callback.secondary = this;
        }
    }

    public Object getValue() {
        Object valueForKeyframe;
        float linearProgress = getLinearProgress();
        // The cached value is reused only when no callback is set, so setting a callback forces a
        // fresh computation on every call.
        if (this.callback == null && this.keyframes.isCachedValueEnabled(linearProgress)) {
            return this.cachedValue;
        }
        Keyframe currentKeyframe = getCurrentKeyframe();
        TimeInterpolator interpolator = currentKeyframe.xInterpolator;
        TimeInterpolator interpolator2 = currentKeyframe.yInterpolator;
        // The split path is taken only when both the x and y interpolators are present; the base
        // getValueForSplitDimensions throws, so subclasses whose keyframes carry both must
        // override it.
        if (interpolator != null && interpolator2 != null) {
            valueForKeyframe = getValueForSplitDimensions(currentKeyframe, linearProgress, interpolator.getInterpolation(linearProgress), interpolator2.getInterpolation(linearProgress));
        } else {
            valueForKeyframe = getValueForKeyframe(currentKeyframe, getCurrentProgress());
        }
        this.cachedValue = valueForKeyframe;
        return valueForKeyframe;
    }

    public abstract Object getValueForKeyframe(Keyframe keyframe, float input0);

    public void setProgress(float progress) {
        KeyframeList keyframeList = this.keyframes;
        if (keyframeList.isEmpty()) {
            return;
        }
        // -1 marks a start that has not been fetched yet, so the keyframe list is asked only once.
        if (this.startProgress == -1.0f) {
            this.startProgress = keyframeList.getStartDelayProgress();
        }
        float f = this.startProgress;
        // With start 0.2 and end 0.8, an input of 0.1 becomes 0.2 and an input of 0.9 becomes 0.8.
        if (progress < f) {
            if (f == -1.0f) {
                this.startProgress = keyframeList.getStartDelayProgress();
            }
            progress = this.startProgress;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // An unchanged progress returns early, so listeners are not notified again.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        if (keyframeList.isValueChanged(progress)) {
            notifyListeners();
        }
    }

    public float getEndProgress() {
        // As with startProgress, -1 means not yet fetched, and the value is cached after the first
        // call.
        if (this.endProgress == -1.0f) {
            this.endProgress = this.keyframes.getEndProgress();
        }
        return this.endProgress;
    }

    public final Keyframe getCurrentKeyframe() {
        Keyframe keyframe = this.keyframes.getCurrentKeyframe();
        ImageLoader.endSection();
        return keyframe;
    }

    public final float getCurrentProgress() {
        Keyframe currentKeyframe = getCurrentKeyframe();
        // A null or static keyframe yields 0, which skips the interpolator.
        if (currentKeyframe == null || currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return currentKeyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public final float getLinearProgress() {
        // In discrete mode the progress within a keyframe is always 0, so values stay at each
        // keyframe's start.
        if (this.discrete) {
            return 0.0f;
        }
        Keyframe currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        // For example, a progress of 0.5 inside a keyframe spanning 0.4 to 0.6 gives (0.5 - 0.4) /
        // (0.6 - 0.4) = 0.5.
        return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    public Object getValueForSplitDimensions(Keyframe keyframeStart, float progressStart, float xInterpolatedProgress, float yInterpolatedProgress) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        // The loop reads the list size again on every pass.
        int i = 0;
        while (true) {
            ArrayList arrayList = this.listeners;
            if (i >= arrayList.size()) {
                return;
            }
            ((PathProvider) arrayList.get(i)).onValueChanged();
            i++;
        }
    }
}
