/*
 * Shows the landing layout and wires its two buttons, each starting a sign-in screen: one for
 * farmers and one for agrodealers. This screen is never finished, so Back from either sign-in
 * screen returns here.
 */
package com.lanrilio.climateforce;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.agrodealer.AgrodealerLoginActivity;
import com.lanrilio.climateforce.farmer.FarmerLoginActivity;

/**
 * First screen for a user who is not signed in: picks the farmer or the agrodealer side.
 */
public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        Button btnFarmer = findViewById(R.id.btnFarmer);
        Button btnAgrodealer = findViewById(R.id.btnAgrodealer);

        btnFarmer.setOnClickListener(v -> startActivity(new Intent(this, FarmerLoginActivity.class)));
        btnAgrodealer.setOnClickListener(v -> startActivity(new Intent(this, AgrodealerLoginActivity.class)));
    }
}
