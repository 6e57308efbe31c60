/*
 * Application class that hands itself to TrackEvent.onAppCreate once the platform's own onCreate
 * has run.
 */
package com.game.zhsl;

import android.app.Application;

import com.game.track.TrackEvent;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TrackEvent.onAppCreate(this);
    }
}
