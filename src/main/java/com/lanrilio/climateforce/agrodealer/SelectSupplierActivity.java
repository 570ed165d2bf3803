/*
 * Loads the dealer's suppliers into a dropdown. When proceed is tapped, it saves the chosen
 * supplier's id and name to the "pref" shared preferences and opens ReceiveStockActivity, which
 * reads those keys. supplierIds and supplierNames are parallel lists filled from one reply, so a
 * name's index finds its id. The request runs on a background executor, and its reply is handled
 * on the main thread.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectSupplierActivity extends AppCompatActivity {

    Button btnProceed;
    SharedPreferences sharedPreferences;
    /**
     * Parallel with supplierNames: index i in both describes the same supplier.
     */
    List<String> supplierIds = new ArrayList<>();
    List<String> supplierNames = new ArrayList<>();
    AutoCompleteTextView etSuppliers;
    String agrodealer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_select_supplier);

        btnProceed = findViewById(R.id.btnProceed);
        etSuppliers = findViewById(R.id.etSupplier);
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        // A missing dealer id becomes an empty string and is still sent with the request.
        agrodealer_id = sharedPreferences.getString("agrodealer_id", "");

        loadSuppliersService();

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String supplierName = etSuppliers.getText().toString();
                // The field's text must match a loaded name exactly. Free text, or a name that
                // differs in case, gives -1 and the error dialog; with duplicate names, the first
                // match wins.
                int position = supplierNames.indexOf(supplierName);

                if (position==-1) {
                    Utils.showError(SelectSupplierActivity.this, "Error!", "Please select a supplier to proceed!");
                }
                else {
                    String supplierId = supplierIds.get(position);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("supplierId", supplierId);
                    editor.putString("supplierName", supplierName);
                    // apply() writes to disk in the background but updates the in-memory
                    // preferences at once, so ReceiveStockActivity reads the new values from the
                    // same "pref" file.
                    editor.apply();

                    startActivity(new Intent(SelectSupplierActivity.this, ReceiveStockActivity.class));
                    // finish() removes this screen from the back stack, so going back from the
                    // receiving screen skips it.
                    finish();
                }

            }
        });

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    /**
     * Uses the same request pattern as the loaders in ReceiveStockActivity. A blocking call runs
     * on a new single-thread executor, and the reply is parsed on the main thread. The nested
     * "body" JSON is read for STATUS "1" (success), "2" (the server's DESCRIPTION) or anything
     * else (a generic message).
     */
    private void loadSuppliersService() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Suppliers...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            Object result = null;
            try {
                result = Api.getSuppliers(agrodealer_id);

            } catch (Exception e) {
                Log.e("ERROR", Log.getStackTraceString(e));
            }

            // Copied into an effectively final variable so the posted lambda can capture it.
            Object finalResult = result;

            handler.post(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                try {
                    if (finalResult != null) {

                        Log.e("PROCESS", "About to process json " + finalResult);

                        JSONObject jsonObject = new JSONObject(finalResult.toString());
                        String bodyString = jsonObject.getString("body");
                        JSONObject bodyObj = new JSONObject(bodyString);

                        String apiStatus = bodyObj.getString("STATUS");
                        String apiDesc = bodyObj.getString("DESCRIPTION");

                        if (apiStatus.equals("1")) {
                            // SUCCESS
                            JSONArray suppliers = bodyObj.getJSONArray("data");

                            // Entries are appended without clearing; this method is called only
                            // from onCreate.
                            for (int i=0; i<suppliers.length(); i++) {
                                JSONObject obj = suppliers.getJSONObject(i);
                                supplierIds.add(obj.getString("supplier_id"));
                                supplierNames.add(obj.getString("name"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    supplierNames
                            );

                            // Until this adapter is set, the dropdown offers nothing and proceed
                            // can only show the error dialog.
                            etSuppliers.setAdapter(adapter);
                        } else if (apiStatus.equals("2")) {
                            Toast.makeText(this, apiDesc, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Unable to load suppliers!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(this, "Unable to complete request", Toast.LENGTH_SHORT).show();
                        Log.e("RES", "Result was null");
                    }

                } catch (Exception e) {
                    Log.e("ERROR", Log.getStackTraceString(e));
                    Toast.makeText(this, "An error occurred", Toast.LENGTH_SHORT).show();
                }

            });
        });
        // The submitted task still runs to completion; shutdown only stops the executor from
        // accepting more tasks.
        executorService.shutdown();
    }
}
