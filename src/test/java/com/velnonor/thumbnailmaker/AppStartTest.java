package com.velnonor.thumbnailmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.navigation.fragment.NavHostFragment;

import com.melbera.presentation.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.charu.photo_frame_collage_maker.R;
import launcher.AppStart;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherCountsTheSessionAndOpensTheMainScreenWithItsBars() throws Exception {
        Activity activity = AppStart.start(null);

        assertTrue(activity instanceof MainActivity);
        MainActivity main = (MainActivity) activity;
        assertEquals(1, main.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getInt("SESSION_COUNT", 0));
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.navigation_home, host.getNavController().getCurrentDestination().getId());
        assertEquals(R.id.navigation_home, main.binding.bottomNavView.getSelectedItemId());
        assertTrue(main.binding.navigationView.getMenu().findItem(R.id.draft).isVisible());
    }
}
