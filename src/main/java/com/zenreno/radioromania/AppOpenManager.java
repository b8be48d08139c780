package com.zenreno.radioromania;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

public class AppOpenManager implements LifecycleObserver {

    public AppOpenManager(Application application) {
    }

    public void onStart() {
    }
}
