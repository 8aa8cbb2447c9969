/*
 * Tracks the foreground activity and reacts when the whole process comes back to the foreground.
 * The constructor registers the object for the application's per-activity callbacks and also as a
 * ProcessLifecycleOwner observer, so one instance receives both kinds of event. Started or resumed
 * activities become currentActivity, and a destroyed one clears it. On each process start with
 * adUnitId set, showAdIfAvailable runs; because isAdAvailable returns false, it logs and calls
 * loadAdIfNeeded.
 */
package com.evvedor.slideshow.photovideomaker.PYPYFHDKJFH;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static String adUnitId;
    private static boolean isShowingAd = false;
    private final AGSHHSSSS application;
    private Activity currentActivity;
    private long lastAdTime = 0;

    public AppOpenManager(AGSHHSSSS application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START once when the app's first activity starts after the
        // process was in the background, not once for every activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAdIfNeeded() {
        isAdAvailable();
    }

    public boolean isAdAvailable() {
        return false;
    }

    public void showAdIfAvailable() {
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAdIfNeeded();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared whichever activity is destroyed, so destroying a background
        // activity also drops the current one.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // When adUnitId is null, a return to the foreground does nothing and logs nothing.
        if (adUnitId != null) {
            showAdIfAvailable();
            Log.d("AppOpenManager", "onStart");
        }
    }
}
