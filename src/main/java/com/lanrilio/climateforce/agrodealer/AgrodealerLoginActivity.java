/*
 * Signs an agrodealer in with phone and password, and links to registration and password recovery.
 * The click handler validates both fields, then loginService calls the server on a worker thread
 * and returns to the main thread to parse the reply. On STATUS "1" it stores the platform, a
 * signed-in flag and the dealer's id and name in the "pref" preferences, then replaces the whole
 * task with the dashboard. Any other status shows the server's DESCRIPTION.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.databinding.ActivityAgrodealerLoginBinding;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AgrodealerLoginActivity extends AppCompatActivity {
    ActivityAgrodealerLoginBinding binding;
    /**
     * The "pref" file that the dashboard's sign-out clears.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAgrodealerLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);

        binding.tvCreateAccount.setOnClickListener(v -> startActivity(new Intent(this, CreateAgrodealerActivity.class)));
        binding.tvForgotPassword.setOnClickListener(v -> startActivity(new Intent(this, AgrodealerForgotPasswordActivity.class)));

        binding.btnLogin.setOnClickListener(v -> {
            String phone = binding.etPhone.getText().toString().trim();
            // The password is trimmed as well, so leading or trailing spaces are never sent.
            String password = binding.etPassword.getText().toString().trim();

            // The checks stop at the first empty field, so only one error shows at a time.
            if (phone.isEmpty()) {
                binding.etPhone.setError("Enter your phone number");
                return;
            }
            if (password.isEmpty()) {
                binding.etPassword.setError("Enter your password");
                return;
            }
            loginService(phone, password);
        });
    }

    private void loginService(String phone, String password) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Signing in...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            String result = Api.loginAgrodealer(phone, password);

            handler.post(() -> {
                // Dismissal is guarded so it only runs while the dialog is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                try {
                    // "body" holds the server's JSON as a string, so it is parsed a second time.
                    JSONObject bodyObj = new JSONObject(new JSONObject(result).getString("body"));
                    // getString throws if STATUS or DESCRIPTION is missing, which sends control to
                    // the catch below.
                    String apiStatus = bodyObj.getString("STATUS");
                    String apiDesc = bodyObj.getString("DESCRIPTION");

                    // STATUS is compared as text. Only "1" counts as success; any other value,
                    // such as "0", shows its DESCRIPTION.
                    if (apiStatus.equals("1")) {
                        JSONObject agrodealer = bodyObj.getJSONObject("data");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Every value is stored as a string, including "true", so a reader must
                        // fetch these with getString and compare the text.
                        editor.putString("platform", "agrodealer");
                        editor.putString("isSignedIn", "true");
                        editor.putString("agrodealer_id", agrodealer.getString("agrodealer_id"));
                        editor.putString("agrodealer_name", agrodealer.getString("name"));
                        // apply writes to disk in the background, but the new values are visible
                        // in memory at once to the next screen.
                        editor.apply();

                        Intent intent = new Intent(this, AgrodealerDashboardActivity.class);
                        // Clearing the task removes this screen and the landing screen, so Back
                        // from the dashboard leaves the app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Utils.showError(this, "Error!", apiDesc);
                    }
                } catch (Exception e) {
                    Log.e("ERROR", Log.getStackTraceString(e));
                    Utils.showError(this, "Error!", "Unable to complete request");
                }
            });
        });
        executorService.shutdown();
    }
}
