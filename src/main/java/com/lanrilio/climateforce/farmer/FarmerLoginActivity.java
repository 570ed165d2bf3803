/*
 * Signs a farmer in by phone and password. A button tap validates the two fields, then
 * loginService shows a blocking progress dialog and calls the login API on a worker thread. The
 * result is handled back on the main thread. On success the farmer's details go into the "pref"
 * preferences and the dashboard replaces this screen; on any failure an error dialog is shown and
 * nothing is stored. The screen also links to registration and password recovery.
 */
package com.lanrilio.climateforce.farmer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FarmerLoginActivity extends AppCompatActivity {
    /**
     * Read when the login button is tapped.
     */
    EditText etPhone, etPassword;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmer_login);
        // This is the same file the dashboard clears on sign-out, so these keys make up the whole
        // session.
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);

        etPhone = findViewById(R.id.etPhone);
        etPassword = findViewById(R.id.etPassword);
        Button btnLogin = findViewById(R.id.btnLogin);
        TextView tvCreateAccount = findViewById(R.id.tvCreateAccount);
        TextView tvForgotPassword = findViewById(R.id.tvForgotPassword);

        tvCreateAccount.setOnClickListener(v -> startActivity(new Intent(this, CreateFarmerActivity.class)));
        tvForgotPassword.setOnClickListener(v -> startActivity(new Intent(this, FarmerForgotPasswordActivity.class)));

        btnLogin.setOnClickListener(v -> {
            // Both values are trimmed, so leading or trailing spaces in a password are never sent.
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString().trim();

            // The phone is checked first, so with both fields empty only the phone field shows an
            // error, and no request or dialog happens.
            if (phone.isEmpty()) {
                etPhone.setError("Enter your phone number");
                return;
            }
            if (password.isEmpty()) {
                etPassword.setError("Enter your password");
                return;
            }
            loginService(phone, password);
        });
    }

    /**
     * Starts a new single-thread executor on every call and shuts it down once the one task is
     * queued.
     */
    private void loginService(String phone, String password) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Signing in...");
        // Not cancelable, so the user cannot tap login again while a request is in flight.
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            // Runs off the main thread; the API call blocks until the server answers or fails.
            ApiResponse<String> response = Api.loginFarmer(phone, password);

            // Posting to the main looper is needed because the dialog, preferences editor and
            // startActivity must run on the UI thread.
            handler.post(() -> {
                // The guard avoids dismissing a dialog that is no longer showing, for example
                // after the activity was torn down.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // Expects the body to be a JSON object whose "data" member holds the
                        // farmer; a missing key throws before apply, so a half-written session is
                        // never saved.
                        JSONObject farmer = new JSONObject(response.data).getJSONObject("data");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("platform", "farmer");
                        // Stored as the string "true", not a boolean; readers must use getString.
                        editor.putString("isSignedIn", "true");
                        editor.putString("farmer_id", farmer.getString("farmer_id"));
                        editor.putString("farmer_name", farmer.getString("name"));
                        editor.putString("phone", farmer.getString("phone"));
                        // Saves the farmer's linked agrodealer; registration with a chosen dealer
                        // ends up here.
                        editor.putString("farmer_agrodealer_id", farmer.getString("agrodealer_id"));
                        editor.apply();

                        Intent intent = new Intent(this, FarmerDashboardActivity.class);
                        // Clearing the task removes this login screen, so Back from the dashboard
                        // leaves the app.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        Log.e("ERROR", Log.getStackTraceString(e));
                        Utils.showError(this, "Error!", "Unable to complete request");
                    }
                } else {
                    // The server's message is shown as given, for example the wrong-password text
                    // the tests expect.
                    Utils.showError(this, "Error!", response.message);
                }
            });
        });
        // shutdown still lets the queued task finish; it only lets the thread end afterwards.
        executorService.shutdown();
    }
}
