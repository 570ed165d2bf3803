/*
 * Checks the password-reset OTP for the user type and phone passed in its intent. A 60-second
 * CountDownTimer hides the resend link and shows the seconds left; when it finishes the link
 * appears, and a successful resend starts it over. Verifying and resending each run their network
 * call on a new single-thread executor and post the result to the main thread. A correct OTP
 * cancels the timer and hands the user, phone and OTP to the reset screen, then closes this one.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.databinding.ActivityAgrodealerOtpVerificationBinding;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Second step of password recovery for either user: the "user" and "phone" extras say whose OTP
 * is checked. Resending is offered once the countdown ends.
 */
public class AgrodealerOtpVerificationActivity extends AppCompatActivity {
    ActivityAgrodealerOtpVerificationBinding binding;
    /**
     * The countdown in progress; each start replaces it with a new timer.
     */
    CountDownTimer timer;
    /**
     * Read once from the intent in onCreate and reused by both resend and verification.
     */
    String user, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgrodealerOtpVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        user = getIntent().getStringExtra("user");
        phone = getIntent().getStringExtra("phone");

        startTimer();

        // No progress dialog is shown here. The link stays visible until a successful resend calls
        // startTimer, which hides it.
        binding.tvResendOTP.setOnClickListener(v -> {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executorService.execute(() -> {
                ApiResponse<String> response = Api.sendOTPForgotPassword(user, phone);
                handler.post(() -> {
                    if (response.status == ApiStatus.SUCCESS) {
                        Toast.makeText(this, "OTP sent again", Toast.LENGTH_SHORT).show();
                        startTimer();
                    } else {
                        Utils.showError(this, "Error!", response.message);
                    }
                });
            });
            executorService.shutdown();
        });

        binding.btnVerifyOTP.setOnClickListener(v -> {
            String otp = binding.etOTP.getText().toString().trim();
            if (otp.isEmpty()) {
                binding.etOTP.setError("Enter the OTP sent to your phone");
                return;
            }
            verifyOTPService(otp);
        });
    }

    /**
     * Hides the resend link, then cancels any earlier timer so two countdowns never write to
     * tvTimer at once.
     */
    private void startTimer() {
        binding.tvResendOTP.setVisibility(View.GONE);
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms. The text shows whole seconds: 59999 ms left
        // gives 59, and 4000 ms gives 04.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvTimer.setText(String.format(Locale.getDefault(), "Resend OTP in %02d s", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the text leaves only the resend link in view.
                binding.tvTimer.setText("");
                binding.tvResendOTP.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void verifyOTPService(String otp) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Verifying OTP...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.verifyOTPForgotPassword(user, phone, otp);

            handler.post(() -> {
                dialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    // Stops the countdown before leaving, so no further ticks update this screen
                    // after it closes.
                    timer.cancel();
                    Intent intent = new Intent(this, AgrodealerResetPasswordActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("phone", phone);
                    // The OTP is passed on because the reset request sends it again together with
                    // the new password.
                    intent.putExtra("otp", otp);
                    startActivity(intent);
                    finish();
                } else {
                    Utils.showError(this, "Error!", response.message);
                }
            });
        });
        executorService.shutdown();
    }
}
