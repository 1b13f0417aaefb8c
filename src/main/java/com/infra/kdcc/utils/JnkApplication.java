/*
 * Records itself in a static field when created, so getInstance returns null only before onCreate
 * has run.
 */
package com.infra.kdcc.utils;

import android.app.Activity;
import android.app.Application;

public final class JnkApplication extends Application {
    public static JnkApplication instance;

    public Activity currentActivity;

    public static JnkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
