/*
 * Collects a phone number and asks the server for a password-reset OTP on a background thread. On
 * success it opens the OTP screen with the user type and phone, then closes itself. The user field
 * and the bindViews and sendOTPService hooks are protected so that a subclass can supply its own
 * layout and user type while reusing the request. bindViews must set etPhone, because
 * sendOTPService reads it.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.databinding.ActivityAgrodealerForgotPasswordBinding;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * First step of password recovery: sends an OTP to the phone, then opens the OTP screen. The
 * farmer's screen extends this one with its own layout and user.
 */
public class AgrodealerForgotPasswordActivity extends AppCompatActivity {
    /**
     * Sent to the server and passed on to the OTP screen to say whose account is being recovered;
     * it defaults to agrodealer.
     */
    protected String user = "agrodealer";
    protected EditText etPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    /**
     * Called from onCreate. An override must call setContentView, set etPhone and wire its own
     * button to sendOTPService.
     */
    protected void bindViews() {
        ActivityAgrodealerForgotPasswordBinding binding = ActivityAgrodealerForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        etPhone = binding.etPhone;
        binding.btnSendOTP.setOnClickListener(v -> sendOTPService());
    }

    protected void sendOTPService() {
        String phone = etPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            etPhone.setError("Enter your phone number");
            return;
        }

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Sending OTP...");
        dialog.setCancelable(false);
        dialog.show();

        // Each request gets its own single-thread executor. Calling shutdown right after execute
        // still lets the queued task run, and then the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.sendOTPForgotPassword(user, phone);

            // The result is posted to the main looper because the dialog and the activity start
            // must be handled on the UI thread.
            handler.post(() -> {
                dialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Intent intent = new Intent(this, AgrodealerOtpVerificationActivity.class);
                    intent.putExtra("user", user);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    // Finishing here means Back from the OTP screen skips this form.
                    finish();
                } else {
                    Utils.showError(this, "Error!", response.message);
                }
            });
        });
        executorService.shutdown();
    }
}
