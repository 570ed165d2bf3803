/*
 * Runs the farmer's signed-in home screen: it inflates the layout through view binding, makes the
 * toolbar the action bar and connects both the action bar and the menu view to the navigation
 * controller of the embedded nav host. Switching tabs is left to the navigation library. The only
 * behaviour of its own is the toolbar menu's sign-out, which wipes the stored session and restarts
 * at the landing screen in a fresh task.
 */
package com.lanrilio.climateforce.farmer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.lanrilio.climateforce.LandingActivity;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.databinding.ActivityFarmerDashboardBinding;

public class FarmerDashboardActivity extends AppCompatActivity {

    /**
     * Set once in onCreate and read by the later setup steps for the toolbar and menu view.
     */
    private ActivityFarmerDashboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFarmerDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow setContentView, because the toolbar only exists once the bound layout is
        // attached.
        setSupportActionBar(binding.toolbar);

        // The three tabs are top-level destinations, so none of them shows an Up arrow.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_farmer_home, R.id.navigation_farmer_new_order, R.id.navigation_farmer_orders)
                .build();
        // The cast assumes the layout's container holds a NavHostFragment; any other fragment
        // there throws ClassCastException at startup.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_farmer_dashboard);
        NavController navController = navHostFragment.getNavController();
        // Keeps the action bar title in step with the current destination, using the top-level set
        // above.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Selecting a menu item navigates to the destination with the same id, and the selected
        // item follows the controller's back stack.
        NavigationUI.setupWithNavController(binding.navView, navController);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.farmer_dashboard_menu, menu);
        // Returning true is what makes the inflated menu, with its sign-out item, appear.
        return true;
    }

    /**
     * Sign out clears every key of "pref", so the splash screen routes to the landing screen
     * next time too.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            // apply writes in the background, so the landing screen may start before the cleared
            // file is on disk; the in-memory preferences are already empty.
            getSharedPreferences("pref", MODE_PRIVATE).edit().clear().apply();
            Intent intent = new Intent(this, LandingActivity.class);
            // Clearing the task drops this dashboard and any screen below it, so Back from the
            // landing screen cannot return to a signed-in view.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Other item ids fall through to the superclass, so Up and system items keep working.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
