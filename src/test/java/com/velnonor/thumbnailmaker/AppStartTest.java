/*
 * Checks two launch paths with Robolectric. AppStart.start must land on MainActivity with one
 * session counted in the shared preferences and home selected in both the nav graph and the bottom
 * bar. A SplashActivity that is finished and destroyed before its delayed hand-off must start
 * nothing afterwards. The second test points the app at BackendStub first and builds the splash
 * from the package's launcher intent, so it starts as a real launch would.
 */
package com.velnonor.thumbnailmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.melbera.presentation.screen.main.MainActivity;
import com.melbera.presentation.screen.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.charu.photo_frame_collage_maker.R;
import backendstub.BackendStub;
import java.time.Duration;
import launcher.AppStart;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherCountsTheSessionAndOpensTheMainScreenWithItsBars() throws Exception {
        Activity activity = AppStart.start(null);

        assertTrue(activity instanceof MainActivity);
        MainActivity main = (MainActivity) activity;
        // The count is read with a default of 0, so an absent key fails the check just as a wrong
        // count does. The expected 1 rests on Robolectric giving each test empty preferences.
        assertEquals(1, main.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getInt("SESSION_COUNT", 0));
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.navigation_home, host.getNavController().getCurrentDestination().getId());
        assertEquals(R.id.navigation_home, main.binding.bottomNavView.getSelectedItemId());
        assertTrue(main.binding.navigationView.getMenu().findItem(R.id.draft).isVisible());
    }

    @Test
    public void leavingTheSplashWithinItsHalfSecondDoesNotOpenTheMainScreenAfterwards() {
        BackendStub.pointAppAtStub();
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        splash.get().finish(); // the user backs out before the 500 ms are up
        splash.pause().stop().destroy();
        // Two seconds of main-looper time is four times the half-second delay, so any hand-off the
        // splash posted would have run by now. The check then reads the splash's shadow for a
        // started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
