/*
 * Reuses the agrodealer recovery flow with the farmer layout: bindViews fills the inherited user
 * tag and phone field and wires the send button to the inherited sendOTPService.
 */
package com.lanrilio.climateforce.farmer;

import com.lanrilio.climateforce.agrodealer.AgrodealerForgotPasswordActivity;
import com.lanrilio.climateforce.databinding.ActivityFarmerForgotPasswordBinding;

/**
 * The farmer's password recovery: the agrodealer's flow with the farmer's layout and user.
 */
public class FarmerForgotPasswordActivity extends AgrodealerForgotPasswordActivity {

    @Override
    protected void bindViews() {
        // Set before the button can be tapped; the OTP screen receives this value as its "user"
        // extra.
        user = "farmer";
        ActivityFarmerForgotPasswordBinding binding = ActivityFarmerForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        etPhone = binding.etPhone;
        binding.btnSendOTP.setOnClickListener(v -> sendOTPService());
    }
}
