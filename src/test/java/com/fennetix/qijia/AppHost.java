package com.fennetix.qijia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the server stand-in and the app under Robolectric, its host
 * here, as a user starts it (the manifest's launcher, the clock run past the splash), and prints
 * what the screen shows. It tests nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        // launch() runs the clock past the splash, so the printed tree is the first screen a user
        // would see.
        AppDriver app = AppDriver.launch();
        System.out.println(app.screen());
    }
}
