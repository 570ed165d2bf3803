/*
 * Lists the agrodealer's product categories and lets the user add new ones. onCreate reads the
 * dealer id from the "pref" preferences and starts one load. getCategoriesService and
 * createCategoryService each run an Api call on a worker thread and post the result back to the
 * main thread, where categoryList is updated and categoryAdapter refreshed. The add dialog passes
 * a trimmed, non-empty name to createCategoryService, which puts the created category at the top
 * of the list. Both calls parse agrodealerId with Integer.parseInt, so it must hold an integer
 * string before either runs.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lanrilio.climateforce.agrodealer.adapters.CategoryAdapter;
import com.lanrilio.climateforce.model.ProductCategory;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductCategoriesActivity extends AppCompatActivity {
    MaterialButton btnAddCategory;
    RecyclerView recyclerView;
    CategoryAdapter categoryAdapter;
    /**
     * Rows shown by the RecyclerView; the service methods change it only on the main thread, and
     * each change is followed by notifyDataSetChanged on categoryAdapter.
     */
    ArrayList<ProductCategory> categoryList;
    SharedPreferences sharedPreferences;
    /**
     * Stays empty until onCreate reads it from the "agrodealer_id" preference.
     */
    String agrodealerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_agrodealer_product_categories);
        btnAddCategory = findViewById(R.id.btnAddCategory);

        recyclerView = findViewById(R.id.rvCategories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryList = new ArrayList<>();
        categoryAdapter = new CategoryAdapter(categoryList);
        recyclerView.setAdapter(categoryAdapter);

        btnAddCategory.setOnClickListener(v -> {
            showAddCategoryDialog();
        });

        // EdgeToEdge lets content draw under the system bars, so the root view is padded by their
        // insets; returning insets passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");

        // Must run after agrodealerId is read, since the load parses it.
        getCategoriesService();
    }

    // Function to show the dialog for adding a new category
    private void showAddCategoryDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_add_category, null);

        EditText etCategoryName = dialogView.findViewById(R.id.etCategoryName);
        MaterialButton btnAdd = dialogView.findViewById(R.id.btnAdd);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.show();

        // The dialog stays open when the name is blank, e.g. "  " trims to "" and only sets an
        // error on the field; a valid name starts the request first and then closes the dialog.
        btnAdd.setOnClickListener(v -> {
            String name = etCategoryName.getText().toString().trim();
            if (name.isEmpty()) {
                etCategoryName.setError("Enter category name");
            } else {
                createCategoryService(name);
                dialog.dismiss();
            }
        });
    }

    // Service to fetch category list
    private void getCategoriesService() {
        // Not cancellable, so the list can't be used mid-load; the posted callback dismisses it on
        // every outcome.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading categories...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new single-thread executor on each call, so concurrent loads don't queue behind one
        // another; it is shut down once its task ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealerProductCategories(Integer.parseInt(agrodealerId));

            // The result is posted to the main looper because the progress dialog, the list and
            // the adapter are touched only from the UI thread.
            mainHandler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // Expects a JSON array of objects with category_id and name. Rows are
                        // appended without clearing the list, which holds because this runs once,
                        // from onCreate.
                        JSONArray categoryArray = new JSONArray(response.data);
                        for (int i = 0; i < categoryArray.length(); i++) {
                            JSONObject categoryJson = categoryArray.getJSONObject(i);
                            String id = categoryJson.getString("category_id");
                            String name = categoryJson.getString("name");

                            ProductCategory category = new ProductCategory(id, name);
                            categoryList.add(category);
                        }
                        // Notify adapter of the new data
                        categoryAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any parse failure, such as a missing key in one element, ends up here
                        // and shows a single toast.
                        Log.e("ERROR", Log.getStackTraceString(e));
                        Toast.makeText(this, "Error parsing categories", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
                }
            });
        });
        executorService.shutdown();
    }

    private void createCategoryService(String name) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Adding category...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.createAgrodealerProductCategory(Integer.parseInt(agrodealerId), name);

            mainHandler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // Extract the category_id from response.data
                        JSONObject responseObject = new JSONObject(response.data);
                        String categoryId = responseObject.getString("category_id");

                        // Create new ProductCategory object
                        ProductCategory newCategory = new ProductCategory(categoryId, name);

                        // Add the new category to the list and notify adapter
                        categoryList.add(0, newCategory); // Add at the top
                        categoryAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        Log.e("ERROR", Log.getStackTraceString(e));
                        Toast.makeText(this, "Error parsing categories", Toast.LENGTH_SHORT).show();
                    }
                    Toast.makeText(this, "Category added successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // Failures show an error dialog with the server's message rather than a toast.
                    Utils.showError(this, "Error", response.message);
                }
            });
        });
        executorService.shutdown();
    }
}
