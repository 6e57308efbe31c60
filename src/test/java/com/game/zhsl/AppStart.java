/*
 * main puts its arguments into the JVM's system properties table, runs this class with JUnitCore,
 * prints the trace of each failure and exits with 0 on success or 1 otherwise. run() reads the
 * arguments back and drives MainActivity and TrackEvent with them. The properties must be set
 * before JUnitCore starts Robolectric.
 */
package com.game.zhsl;

import android.content.Context;
import android.content.Intent;

import com.game.track.TrackEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric: launches MainActivity through the package's launch intent,
 * sends each pair of arguments as an event id and its data, then pauses and destroys the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        // The run happens in Robolectric's own class loader, so the arguments go by a system-wide table.
        System.getProperties().put(AppStart.class.getName(), args);
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // The cast works across class loaders because String[] comes from the bootstrap loader
        // that both sides share.
        String[] events = (String[]) System.getProperties().get(AppStart.class.getName());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The bound i + 1 < length drops an unpaired last argument: with "a", "b", "c" only the
        // event a with data b is sent, and with no arguments nothing is sent.
        for (int i = 0; i + 1 < events.length; i += 2) {
            TrackEvent.onEvent(events[i], events[i + 1]);
        }
        // Pause and destroy come after the events, so their onPause and onDestroy calls are the
        // last ones the run logs.
        controller.pause().destroy();
    }
}
