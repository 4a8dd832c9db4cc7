/*
 * Keeps a view visually in place while window insets animate. onPrepare records the view's
 * on-screen Y before the layout change, onStart measures the new Y and offsets the view by the
 * difference, onProgress wraps each running animation with its current fraction and hands the list
 * to the host, and onEnd clears the offset. The host's startY, location buffer and translation are
 * shared across these calls, and wrapperMap keeps one wrapper per animation from first sight until
 * onEnd.
 */
package com.zendetor.support;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
	public ArrayList animationList;

	public final WindowInsets onProgress(WindowInsets insets, List runningAnimations) {
		// The list is created once, sized to the first frame's count, and then cleared and
		// refilled each frame; readonlyAnimations views that same list, so the host always sees
		// the current contents.
		if (this.animationList == null) {
			int size = runningAnimations.size();
			this.animationList = new ArrayList(size);
			this.readonlyAnimations = Collections.unmodifiableList(this.animationList);
		} else {
			this.animationList.clear();
		}

		int index = runningAnimations.size();

		// Walks runningAnimations from last to first, so the wrapper list is in reverse order.
		while(true) {
			--index;
			if (index < 0) {
				InsetsAnimationHost host = this.host;
				InsetsCompat compatInsets = InsetsCompat.toCompat(null, insets);
				host.applyProgress(compatInsets, this.readonlyAnimations);
				return compatInsets.toWindowInsets();
			}

			WindowInsetsAnimation animation = (WindowInsetsAnimation)runningAnimations.get(index);
			AnimationWrapper wrapper = this.wrap(animation);
			float fraction = animation.getFraction();
			wrapper.impl.setFraction(fraction);
			this.animationList.add(wrapper);
		}
	}

	public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
		InsetsAnimationHost host = this.host;
		this.wrap(animation);
		BoundsCompat compatBounds = new BoundsCompat(bounds);
		View view = host.view;
		int[] location = host.location;
		view.getLocationOnScreen(location);
		int top = location[1];
		// Offset equals the old Y minus the new Y, e.g. startY 800 and new top 500 give 300,
		// drawing the view at its pre-layout position.
		view.setTranslationY(host.translation = host.startY - top);
		CompatHelper.doNothing();
		// The bounds are returned unchanged, only passed through the compat wrappers and back.
		return CompatHelper.createBounds(((InsetsValue)compatBounds.lowerBound).toPlatform(), ((InsetsValue)compatBounds.upperBound).toPlatform());
	}

	public final AnimationWrapper wrap(WindowInsetsAnimation animation) {
		AnimationWrapper wrapper = (AnimationWrapper)this.wrapperMap.get(animation);
		if (wrapper == null) {
			wrapper = new AnimationWrapper(animation);
			this.wrapperMap.put(animation, wrapper);
		}

		return wrapper;
	}

	public final void onEnd(WindowInsetsAnimation animation) {
		InsetsAnimationHost host = this.host;
		this.wrap(animation);
		host.view.setTranslationY(0.0F);
		// Dropping the wrapper here stops the map from holding ended animations.
		this.wrapperMap.remove(animation);
	}

	public final void onPrepare(WindowInsetsAnimation animation) {
		InsetsAnimationHost host = this.host;
		this.wrap(animation);
		View view = host.view;
		int[] location = host.location;
		view.getLocationOnScreen(location);
		host.startY = location[1];
	}

	public InsetsAnimationCallback(InsetsAnimationHost host) {
		// Dispatch mode 0 is DISPATCH_MODE_STOP, so the animation is not dispatched on to child
		// views.
		super(0);
		this.host = host;
	}

	public final InsetsAnimationHost host;
	public final HashMap wrapperMap = new HashMap();
	public List readonlyAnimations;
}
