/*
 * Keeps the Application instance in a static field so code without a Context can reach it.
 */
package com.norroro.material;

import android.app.Application;
import android.content.Context;

public class MaterialApplication extends Application {

    private static Context appContext;


    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext(){
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
