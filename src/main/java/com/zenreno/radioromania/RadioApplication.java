/*
 * Creates the app-open ad manager once per process, before any activity.
 */
package com.zenreno.radioromania;

import android.app.Application;

public class RadioApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
