/*
 * Prepares memory sizing inputs from a Context: the ActivityManager, a ScreenSizeCalculator built
 * from display metrics, and a screen multiplier chosen by API level and device class.
 */
package com.zendetor.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemoryBudget {
	/**
	 * 4 below API 26, 1 from API 26 on.
	 */
	public static final int BITMAP_POOL_SCREENS = Build.VERSION.SDK_INT < 26 ? 4 : 1;
	public final Context context;
	public final ActivityManager activityManager;
	public final ScreenSizeCalculator screenSize;
	public float memoryMultiplier = BITMAP_POOL_SCREENS;

	public MemoryBudget(Context context) {
		this.context = context;
		activityManager = (ActivityManager) context.getSystemService("activity");
		screenSize = new ScreenSizeCalculator(context.getResources().getDisplayMetrics(), 13);
		// Low-RAM devices on API 26 and later get a multiplier of 0 instead of 1.
		if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
			this.memoryMultiplier = 0.0F;
		}
	}
}
