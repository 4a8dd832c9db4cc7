/*
 * Runnable whose action picks one of two jobs: 0 dismisses and clears a pending Dismissible, and
 * any other value copies the system screen xdpi into the application's DisplayMetrics and into
 * each DisplayMetrics field of the system Resources object. The fields are found by reflection on
 * the first run, cached in AppContextHolder.metricsFields, and reused on later runs.
 */
package com.zendetor.mpc;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public final class UiFixTask implements Runnable {
    public final int action;

    public UiFixTask(int i) {
        this.action = i;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Reference reference = PendingDismissal.pendingRef;
                if (reference != null) {
                    // The reference may already be cleared, so get can return null; the slot is
                    // cleared either way, so this Dismissible is dismissed at most once.
                    Dismissible dismissible = (Dismissible) reference.get();
                    if (dismissible != null) {
                        dismissible.dismiss();
                    }
                    PendingDismissal.pendingRef = null;
                    return;
                }
                return;
            default:
                // copies the system xdpi into every DisplayMetrics held by the system resources
                Resources system = Resources.getSystem();
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                float f = displayMetrics.xdpi;
                displayMetrics.xdpi = f;
                DisplayMetrics displayMetrics2 = AppContextHolder.getApplication().getResources().getDisplayMetrics();
                float f2 = displayMetrics.xdpi;
                displayMetrics2.xdpi = f2;
                // A null cache means this is the first run; the scan below fills the cache while
                // it sets each value.
                ArrayList arrayList = AppContextHolder.metricsFields;
                if (arrayList == null) {
                    ArrayList arrayList2 = new ArrayList();
                    AppContextHolder.metricsFields = arrayList2;
                    Class<?> cls = system.getClass();
                    // Walks the class and then its superclasses, stopping at the top of the
                    // hierarchy or at the first class that declares no fields.
                    for (Field[] fieldArr = cls.getDeclaredFields(); fieldArr != null && fieldArr.length > 0; fieldArr = cls.getDeclaredFields()) {
                        for (Field field : fieldArr) {
                            if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                                field.setAccessible(true);
                                DisplayMetrics displayMetrics3 = null;
                                try {
                                    // A field that cannot be read is skipped quietly here, while
                                    // the cached pass below prints the failure and keeps going.
                                    displayMetrics3 = (DisplayMetrics) field.get(system);
                                } catch (Exception unused) {
                                }
                                if (displayMetrics3 != null) {
                                    arrayList2.add(field);
                                    displayMetrics3.xdpi = f2;
                                }
                            }
                        }
                        cls = cls.getSuperclass();
                        if (cls == null) {
                            return;
                        }
                    }
                    return;
                }
                // Later runs skip the scan and write only through the cached Field objects.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    try {
                        DisplayMetrics displayMetrics4 = (DisplayMetrics) ((Field) it.next()).get(system);
                        if (displayMetrics4 != null) {
                            displayMetrics4.xdpi = f2;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
