/*
 * Checks that Robolectric starts the manifest's application as App, that the package's launch
 * intent opens MainActivity, and that launching it gives the Umeng log app create followed by
 * activity create.
 */
package com.game.zhsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.game.track.TrackEvent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * mList is static and survives between tests, so it is emptied after each one, the same as in
     * TrackEventTest.
     */
    @After
    public void clearTrackers() throws Exception {
        Field list = TrackEvent.class.getDeclaredField("mList");
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();
    }

    @Test
    public void launchStartsAppAndRegistersUmengTracker() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Indexes 0 and 1 rely on App.onCreate logging first and MainActivity.onCreate second;
        // setup() logs the resume line after them.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UmengDataTrack");
        assertEquals("onAppCreate " + app, logs.get(0).msg);
        assertEquals("onActivityCreate " + activity, logs.get(1).msg);
    }
}
