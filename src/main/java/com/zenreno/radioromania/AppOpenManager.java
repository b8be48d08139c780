/*
 * Keeps at most one app-open ad, plus the activity that was last started or resumed, so that a
 * foreground event of the whole process can show that ad over that activity. The activity
 * callbacks keep currentActivity up to date. The process observer drives onStart, and fetchAd
 * refills appOpenAd after each show. isShowingAd blocks a second show while a dialog is up.
 */
package com.zenreno.radioromania;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adnetwork.AdNetwork;

/**
 * Shows an app-open ad over the current activity when the app comes to the foreground; the
 * lifecycle runtime calls onStart() through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set on every start or resume and cleared only when that same activity is destroyed, so it
     * can still point at a stopped activity.
     */
    private Activity currentActivity;
    private AdNetwork.AppOpenAd appOpenAd;
    private boolean isShowingAd;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Loads an app-open ad unless one is loaded already. */
    public void fetchAd() {
        // Skipped while an ad is held; the callback stores the loaded ad for the next onStart.
        if (appOpenAd == null) {
            AdNetwork.loadAppOpenAd(ad -> appOpenAd = ad);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Showing needs all three: no dialog up, an ad loaded and an activity to attach to. At the
        // first start of the process no ad has arrived yet, so the else branch only starts a load.
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            isShowingAd = true;
            appOpenAd.show(currentActivity, () -> {
                // Runs when the dialog closes; the used ad is dropped before fetchAd so that its
                // null check lets a new load begin.
                appOpenAd = null;
                isShowingAd = false;
                fetchAd();
            });
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity after a newer one has started
        // leaves the newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
}
