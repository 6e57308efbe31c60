/*
 * Forwards the create, resume, pause and destroy steps of the activity that the launch intent
 * opens to TrackEvent. Each forward comes after the superclass call, so tracking sees the activity
 * only once Android's own step is done; onStart and onStop are not forwarded.
 */
package com.game.zhsl;

import android.app.Activity;
import android.os.Bundle;

import com.game.track.TrackEvent;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackEvent.onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackEvent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackEvent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TrackEvent.onDestroy(this);
    }
}
