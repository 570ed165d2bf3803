package com.lanrilio.climateforce;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanrilio.climateforce.agrodealer.AgrodealerDashboardActivity;
import com.lanrilio.climateforce.farmer.FarmerDashboardActivity;

public class SplashActivity extends AppCompatActivity {
    ImageView splashImage;
    SharedPreferences sharedPreferences;
    String platform = "";
    Boolean userIsSignedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // With edge-to-edge on, this padding keeps content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        splashImage = findViewById(R.id.splashImage);
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.mytransition);
        splashImage.startAnimation(myAnim);

        // The "pref" file and its keys must match wherever login writes them.
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        platform = sharedPreferences.getString("platform", "");
        // The flag is stored as a string, so only the exact text "true" counts as signed in; a
        // missing key or any other value reads as signed out.
        userIsSignedIn = sharedPreferences.getString("isSignedIn", "false").equals("true");

        // Show the splash for three seconds, then route by the saved platform and sign-in state
        Thread timer = new Thread(){
            public void run(){
                try {
                    sleep(3000);
                } catch (InterruptedException e){
                    e.printStackTrace();
                } finally {
                    // Routing sits in finally so it still happens if the sleep is interrupted,
                    // but a splash that was left (Back) or replaced (rotation) routes no more.
                    // Both a known platform and the signed-in flag are needed; an empty or unknown
                    // platform goes to the landing screen.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (platform.equals("farmer") && userIsSignedIn) {
                        startActivity(new Intent(SplashActivity.this, FarmerDashboardActivity.class));
                        // finish() removes the splash from the back stack, so Back never returns
                        // to it.
                        finish();
                    } else if (platform.equals("agrodealer") && userIsSignedIn) {
                        startActivity(new Intent(SplashActivity.this, AgrodealerDashboardActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(SplashActivity.this, LandingActivity.class));
                        finish();
                    }
                }
            }
        };
        timer.start();
    }
}
