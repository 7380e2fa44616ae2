/*
 * Application subclass that keeps the application Context in a static field during onCreate so
 * that static helpers can use it.
 */
package com.zenvazo.ultimateguide;

import android.app.Application;
import android.content.Context;

import com.zenvazo.ultimateguide.database.DatabaseHelper;

public class RunApplication extends Application {

    private static Context sContext = null;
    public DatabaseHelper mDBHelper;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * Reads the app_name string through the stored context.
     */
    public static String appName() {

        return getAppContext().getString(R.string.app_name);
    }
}
