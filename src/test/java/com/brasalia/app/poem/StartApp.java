package com.brasalia.app.poem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's launcher (README): starts the app as a launcher would, runs it for
 * -Dseconds (10 by default), then prints the text on screen and saves a PNG of each window under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        // Long.getLong reads the system property "seconds". If it is missing or not a number, 10
        // is used, giving 10000 ms.
        host.run(Long.getLong("seconds", 10) * 1000);
        System.out.println("---- " + host.top().getClass().getSimpleName() + " ----");
        System.out.println(AppHost.screenText());
        // Prints one line per saved window file.
        for (File file : AppHost.saveWindows(new File("target/screens"))) {
            System.out.println("saved " + file);
        }
    }
}
