/*
 * Lifecycle callbacks that track the most recently resumed BaseActivity in a static
 * BaseApplication field and clear it when that activity is destroyed; all other events are
 * ignored.
 */
package com.brasalia.app.poem.inter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import common.libs.BaseActivity;
import common.libs.BaseApplication;

/**
 * Keeps BaseApplication.topActivity on the resumed screen, for ToastUtils.showToast(String).
 */
public class AppLifeCycleChanged implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Other activity types leave the old value, so the field can name an activity beneath the
        // visible one.
        if (activity instanceof BaseActivity) {
            BaseApplication.topActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check, so destroying an older activity leaves a newer one in place.
        if (BaseApplication.topActivity == activity) {
            BaseApplication.topActivity = null;
        }
    }
}
