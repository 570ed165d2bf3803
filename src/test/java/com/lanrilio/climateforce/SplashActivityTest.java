/*
 * Checks where the splash screen routes by the saved platform and sign-in flag, and that a
 * recreated plus a finished splash open just one screen.
 */
package com.lanrilio.climateforce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrilio.climateforce.agrodealer.AgrodealerDashboardActivity;
import com.lanrilio.climateforce.farmer.FarmerDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends BackendTestCase {

    private String routeAfterSplash() {
        start(SplashActivity.class);
        // A one-element array lets the lambda keep the polled value, since lambdas capture only
        // effectively final locals.
        String[] next = new String[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void routesBySavedPlatformAndSignIn() {
        assertEquals(LandingActivity.class.getName(), routeAfterSplash());

        prefs().edit().putString("platform", "farmer").putString("isSignedIn", "true").commit();
        assertEquals(FarmerDashboardActivity.class.getName(), routeAfterSplash());

        prefs().edit().putString("platform", "agrodealer").commit();
        assertEquals(AgrodealerDashboardActivity.class.getName(), routeAfterSplash());

        // The platform stays agrodealer, so the false flag alone sends the user back to landing.
        prefs().edit().putString("isSignedIn", "false").commit();
        assertEquals(LandingActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void aSplashLeftOrRotatedRoutesNoMore() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        start(SplashActivity.class).finish();
        // The wait lets any delayed route from either splash come due before the check.
        Thread.sleep(3500);
        waitFor(() -> true);
        assertEquals(LandingActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }
}
