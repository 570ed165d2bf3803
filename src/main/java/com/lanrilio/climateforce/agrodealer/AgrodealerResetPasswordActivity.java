/*
 * Takes the new password twice and checks that it is non-empty and that both entries match. It
 * then sends the password, along with the user type, phone and OTP from its intent, to the server
 * on a worker thread. Success shows a toast and finishes; failure shows the server's message and
 * keeps the form for another try.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.databinding.ActivityAgrodealerResetPasswordBinding;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Last step of password recovery for either user; on success it closes and the sign-in screen
 * below it shows again.
 */
public class AgrodealerResetPasswordActivity extends AppCompatActivity {
    ActivityAgrodealerResetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgrodealerResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnResetPassword.setOnClickListener(v -> {
            String password = binding.etNewPassword.getText().toString().trim();
            String confirmPassword = binding.etConfirmPassword.getText().toString().trim();

            // Only the first field is checked for emptiness. The match test then rejects an empty
            // confirmation, so "abc" against "" fails.
            if (password.isEmpty()) {
                binding.etNewPassword.setError("Enter a new password");
                return;
            }
            // Both values are compared after trimming, so "abc " and "abc" count as equal.
            if (!password.equals(confirmPassword)) {
                binding.etConfirmPassword.setError("Passwords do not match");
                return;
            }
            resetPasswordService(password);
        });
    }

    private void resetPasswordService(String password) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Resetting password...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            // The extras are read on the worker thread. They were set by the OTP screen and are
            // not changed here.
            ApiResponse<String> response = Api.resetPasswordForgotPassword(getIntent().getStringExtra("user"),
                    getIntent().getStringExtra("phone"), getIntent().getStringExtra("otp"), password);

            handler.post(() -> {
                dialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Toast.makeText(this, "Password reset successfully. Sign in with your new password", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Utils.showError(this, "Error!", response.message);
                }
            });
        });
        executorService.shutdown();
    }
}
