/*
 * Shows the agrodealer's suppliers in a list and lets the user add new ones through a dialog.
 * onCreate builds the RecyclerView over supplierList, reads the agrodealer id from shared
 * preferences and starts the first load. Both server calls follow the same path: a blocking
 * progress dialog, an Api call on a one-off background thread, then a post back to the main thread
 * that closes the dialog and updates supplierList. The adapter holds this same list object, so
 * each change to supplierList is followed by notifyDataSetChanged to redraw the rows.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.agrodealer.adapters.SupplierAdapter;
import com.lanrilio.climateforce.agrodealer.model.Supplier;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuppliersActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    MaterialButton btnAddSupplier;
    RecyclerView recyclerView;
    SupplierAdapter supplierAdapter;
    ArrayList<Supplier> supplierList;
    /**
     * Read in onCreate. Both service methods turn it into a number with Integer.parseInt on their
     * worker thread, so it must hold an integer string before either one runs.
     */
    String agrodealerId = "";
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_agrodealer_suppliers);
        btnAddSupplier = findViewById(R.id.btnAddSupplier);

        recyclerView = findViewById(R.id.lvSuppliers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is created before the adapter and before getSuppliersService, because the
        // adapter keeps this exact list and the load callback appends to it.
        supplierList = new ArrayList<>();
        supplierAdapter = new SupplierAdapter(supplierList);
        recyclerView.setAdapter(supplierAdapter);


        btnAddSupplier.setOnClickListener(v -> showAddSupplierDialog());


        // Pads the root view by the system bar insets, because EdgeToEdge lets content draw under
        // the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        // A missing key yields an empty string.
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");

        getSuppliersService();
    }

    /**
     * The dialog's own Add button runs validation instead of a standard positive button, so the
     * dialog can stay open while a field shows its error.
     */
    private void showAddSupplierDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_supplier, null);

        EditText etSupplierName = dialogView.findViewById(R.id.etSupplierName);
        EditText etEmail = dialogView.findViewById(R.id.etEmail);
        EditText etPhone = dialogView.findViewById(R.id.etPhone);
        MaterialButton btnAdd = dialogView.findViewById(R.id.btnAdd);

        AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.show();

        btnAdd.setOnClickListener(v -> {
            String name = etSupplierName.getText().toString().trim();
            String email = etEmail.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();


            // Checks run in the order name, email, phone and each one returns early, so only the
            // first bad field is flagged.
            if (name.isEmpty()) {
                etSupplierName.setError("Enter Supplier name");
                return;
            }
            if (email.isEmpty()) {
                etEmail.setError("Enter Supplier email");
                return;
            }

            // Only the length is tested. For example, 0712345678 (10 characters) passes and
            // 071234567 (9 characters) is rejected.
            if (phone.isEmpty() || phone.length() < 10) {
                etPhone.setError("Enter a valid phone number (07XXXXXXXX) or (01XXXXXXXX)");
                return;
            }

            // The request starts before the dialog is dismissed, and its result arrives later on
            // the main thread.
            createSupplierService(name, email, phone);
            dialog.dismiss();
        });


    }


    /**
     * Fetches every supplier for agrodealerId and appends each one to supplierList.
     */
    private void getSuppliersService() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading suppliers...");
        // Because the dialog can't be cancelled, the screen stays blocked until the posted
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new executor is created per call and shut down once its task ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // This handler brings the result back to the UI thread, where the dialog, Toast and
        // adapter may be touched.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealerSuppliers(Integer.parseInt(agrodealerId));

            handler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // response.data is expected to be a JSON array of objects, each with
                        // supplier_id, name, email and phone as strings.
                        JSONArray jsonArray = new JSONArray(response.data);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject supplierJson = jsonArray.getJSONObject(i);
                            String supplier_id = supplierJson.getString("supplier_id");

                            String name = supplierJson.getString("name");
                            String email = supplierJson.getString("email");
                            String phone = supplierJson.getString("phone");


                            Supplier supplier = new Supplier(supplier_id, name, email, phone);
                            supplierList.add(supplier);

                        }
                        // The adapter is refreshed once after the whole array is read, not once
                        // per item.
                        supplierAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        // A missing key or malformed JSON lands here and is only logged, so the
                        // user sees no message.
                        Log.e("ERROR", Log.getStackTraceString(e));
                    }
                } else {

                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();

                }
            });
        });
        executor.shutdown();
    }

    /**
     * Sends the new supplier to the server and, on success, puts it at the top of the list.
     */
    private void createSupplierService(String name, String email, String phone) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Adding supplier...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.createAgrodealerSupplier(Integer.parseInt(agrodealerId), name, email, phone);

            handler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.data);

                        // Only supplier_id is read from the reply. The other fields come from the
                        // values the user typed.
                        String supplier_id = jsonObject.getString("supplier_id");

                        // create a new supplier object
                        Supplier newSupplier = new Supplier(supplier_id, name, email, phone);

                        // Insert at the top and notify
                        supplierList.add(0, newSupplier);
                        supplierAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        Log.e("ERROR", Log.getStackTraceString(e));
                    }
                    Toast.makeText(this, "Supplier added successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // The server's message is appended to the error text, giving "Failed to add
                    // supplier: " followed by response.message.
                    Utils.showError(this, "Error", "Failed to add supplier: " + response.message);
                }
            });
        });
        executor.shutdown();
    }

}
