package com.garneren.mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs the app from its start under Robolectric against the stand-in backend and plays a steps
 * file (not a test: surefire's default patterns skip it). Run:
 * mvn -q test -Dtest=AppRunner -Dsteps=src/test/resources/steps/start.txt
 * Steps, one a line: screen | type ID TEXT | ime ID (the keyboard's action key) | click ID |
 * click "text" | press ID (long click) | touch ID X,Y (down and up at fractions of the view's size) |
 * item ID N (N.M: row M of the list in row N) | tab ID N | page ID N |
 * draw ID 1,2,5,9 (a finger through dots 1-9, by rows) | refresh ID |
 * loadmore ID | back | restart (the app's process ends and it starts again from the launcher, with
 * its saved preferences and cache) | open CLASS [k=v ...] | wait [SECONDS] | sleep SECONDS (real time) | shot FILE.png | hour H (the clock reads H o'clock) |
 * qr TEXT (the scan screen's camera sees a QR code of TEXT) | rate ID STARS |
 * swipe ID N [TEXT] (swipes row N open, taps TEXT in it) | open's k=int:N puts an int extra | publish VERSION_NAME (the server
 * publishes that release of the app) | finger ok|fail (a finger on the device's sensor, which has one enrolled;
 * the device also holds three photos in two folders). # starts a comment; {code} stands for
 * the last verification code the backend sent (it also prints it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppRunner {
    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps", "src/test/resources/steps/start.txt");
        System.out.println("steps: " + file);
        AppDriver app = new AppDriver(System.out);
        try {
            app.launch();
            app.play(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } finally {
            app.close();
        }
    }
}
