/*
 * Checks app start-up against the store copy TestSupport prepares. One test runs AppLauncher and
 * expects the splash screen first, the home screen last and two category labels among its texts;
 * the other shows that a store row marking an ad not visible clears the locally kept ads flag.
 */
package com.seldano.cardmade;

import android.app.Activity;

import com.seldano.cardmade.activity.MainActivity;
import com.seldano.cardmade.activity.ShanpingActivity;
import com.seldano.cardmade.util.SharedPreferencesUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends TestSupport {

    @Test
    public void theStartGoesFromTheSplashToTheHomeWithTheStoresPosters() throws Exception {
        List<Activity> screens = AppLauncher.run(new File("target/screens-test"));

        assertEquals(ShanpingActivity.class, screens.get(0).getClass());
        Activity home = screens.get(screens.size() - 1);
        assertEquals(MainActivity.class, home.getClass());
        List<String> texts = new ArrayList<>();
        AppLauncher.texts(home.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("招聘海报"));
    }

    @Test
    public void adsTurnedOffOnTheServerAreNoLongerShown() throws Exception {
        // The flag is set first, so its removal can only come from the splash screen reading
        // Ads.json in the store.
        new SharedPreferencesUtil(app()).put("ads", true);
        Files.write(new File(store, "Ads.json").toPath(),
                "[{\"objectId\":\"sOvrwOOW\",\"visible\":false}]".getBytes(StandardCharsets.UTF_8));
        start(ShanpingActivity.class);
        assertFalse(new SharedPreferencesUtil(app()).contain("ads"));
    }
}
