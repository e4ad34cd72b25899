package com.galtara.blockpuzzle.scenes;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): AndroidLauncher on Robolectric with the game loop running,
 * printing what the screen shows as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
    @Test
    public void start()
    {
        GameHarness device = new GameHarness();
        device.frame();
        System.out.println(device.describe());
        device.runUntil(() -> device.screen() instanceof GameScreen && device.find("play-btn") != null, 20);
        System.out.println(device.describe());
        device.run(Float.parseFloat(System.getProperty("seconds", "2")));
        System.out.println(device.describe());
        if (System.getProperty("promo.port") != null)
        {
            // Against a stand-in promo server started by hand (see README): back opens the exit
            // screen with the promo it served.
            device.key(KeyEvent.KEYCODE_BACK);
            device.runUntil(() -> device.screen() instanceof ExitScreen, 5);
            device.run(1);
            System.out.println(device.describe());
        }
    }
}
