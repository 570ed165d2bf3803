/*
 * Lists the agrodealer's products and lets the user add one through a form dialog. onCreate reads
 * the dealer id from the "pref" preferences and loads the products. Each Api call runs on its own
 * worker thread and posts its result to the main thread, where productsList is updated and
 * productAdapter refreshed. Each opening of the form resets categoryList and spCategory and then
 * fetches category names to fill that dialog's category dropdown. A valid form goes to
 * createProductService, which inserts the created product at the top of the list. Every call
 * parses agrodealerId as an integer.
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.lanrilio.climateforce.agrodealer.adapters.ProductAdapter;
import com.lanrilio.climateforce.model.Product;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    ArrayList<Product> productsList;
    /**
     * Points at the category field of the most recently opened form. It is reassigned on each
     * opening, so the category fetch fills the dialog now on screen.
     */
    AutoCompleteTextView spCategory;
    /**
     * Rebuilt over categoryList each time category names arrive.
     */
    ArrayAdapter<String> categoryAdapter;
    /**
     * Holds category names only. It is reset to empty on each form opening, so opening the form
     * twice doesn't pile up duplicate names.
     */
    ArrayList<String> categoryList;
    MaterialButton btnAddProduct;
    SharedPreferences sharedPreferences;
    /**
     * Stays empty until onCreate reads it from the "agrodealer_id" preference; every Api call
     * passes it through Integer.parseInt.
     */
    String agrodealerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_agrodealer_products);

        recyclerView = findViewById(R.id.lvProducts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsList = new ArrayList<>();
        productAdapter = new ProductAdapter(productsList);
        recyclerView.setAdapter(productAdapter);

        btnAddProduct = findViewById(R.id.btnProduct);
        btnAddProduct.setOnClickListener(v -> {
            // Show dialog with product form
            showAddProductDialog();
        });

        // Pads the root view by the system bar insets, because EdgeToEdge lets content draw under
        // the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");

        // Runs after agrodealerId is set, since the load parses it.
        getProductsService();
    }

    // Function to show the dialog for adding a new product
    private void showAddProductDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_add_agrodealer_product, null);

        // Reference fields in the dialog
        EditText etProductName = dialogView.findViewById(R.id.etProductName);
        EditText etSize = dialogView.findViewById(R.id.etSize);
        AutoCompleteTextView spUnit = dialogView.findViewById(R.id.spUnit);
        EditText etBuyingPrice = dialogView.findViewById(R.id.etBuyingPrice);
        EditText etSellingPrice = dialogView.findViewById(R.id.etSellingPrice);
        EditText etDescription = dialogView.findViewById(R.id.etDescription);
        MaterialButton btnAddProduct = dialogView.findViewById(R.id.btnAddProduct);
        // Assigned to the field rather than a local because getProductCategoriesService sets its
        // adapter later, from the posted callback.
        spCategory = dialogView.findViewById(R.id.spCategory);
        categoryList = new ArrayList<>();

        // A fixed set of unit choices for the dropdown; whatever text the field holds is what gets
        // sent.
        List<String> units = Arrays.asList("Kg", "Gram", "Litre", "Millilitre", "Piece", "Box", "Bag");
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, units);
        spUnit.setAdapter(unitAdapter);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.show();


        btnAddProduct.setOnClickListener(v -> {
            // Collect product details from the dialog fields
            String name = etProductName.getText().toString().trim();
            String size = etSize.getText().toString().trim();
            String selectedUnit = spUnit.getText().toString().trim();
            String selectedCategory = spCategory.getText().toString().trim();
            String buyingPrice = etBuyingPrice.getText().toString().trim();
            String sellingPrice = etSellingPrice.getText().toString().trim();
            String description = etDescription.getText().toString().trim();

            // The checks run in this order and stop at the first failure, so only one field shows
            // an error at a time. The number fields take digits and one point, so text without a
            // digit (empty or a lone ".") is refused before Double.parseDouble could throw on it.
            if (name.isEmpty()){
                etProductName.setError("Product name is required!");
                return;
            } else if (!size.matches(".*\\d.*") ||  Double.parseDouble(size) <= 0) {
               etSize.setError("Size has to be a positive number!");
                return;
            } else if (!sellingPrice.matches(".*\\d.*") || Double.parseDouble(sellingPrice) <= 0) {
                etSellingPrice.setError("Selling Price is Required!");
                return;
            } else if (!buyingPrice.matches(".*\\d.*") || Double.parseDouble(buyingPrice) <= 0) {
                etBuyingPrice.setError("Buying Price is Required!");
                return;
            } else if (selectedCategory.isEmpty()){
                spCategory.setError("Select a category");
                return;
            } else if (selectedUnit.isEmpty()) {
                spUnit.setError("Select a unit of measure");
                return;
            }

            // Add product to the service and refresh the product list
            createProductService(name, Double.parseDouble(size), selectedUnit , selectedCategory, Double.parseDouble(buyingPrice), Double.parseDouble(sellingPrice), description);

            // Close the dialog after adding
            dialog.dismiss();
        });
        // Runs after the dialog is shown and its button is wired, so the category dropdown fills
        // only once the response is posted back.
        getProductCategoriesService();
    }

    // Service to fetch product list
    private void getProductsService() {
        // Not cancellable; the posted callback dismisses it on every outcome.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading products...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealerProducts(Integer.parseInt(agrodealerId));

            // Posted to the main looper because the dialog, list and adapter are touched only on
            // the UI thread.
            mainHandler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // Each element must carry every key read below. buying_price and
                        // selling_price are read as doubles and the rest as strings; any failure
                        // jumps to the catch, which shows one toast.
                        JSONArray productsArray = new JSONArray(response.data);
                        for (int i = 0; i < productsArray.length(); i++) {
                            JSONObject productJson = productsArray.getJSONObject(i);

                            String productId = productJson.getString("product_id");
                            String category = productJson.getString("category");
                            String name = productJson.getString("name");
                            String description = productJson.getString("description");
                            String size = productJson.getString("size");
                            String unitOfMeasure = productJson.getString("unit_of_measure");
                            double buyingPrice = productJson.getDouble("buying_price");
                            double sellingPrice = productJson.getDouble("selling_price");
                            // No image is read from the response, so loaded rows carry a null
                            // image.
                            String productImage = null;

                            Product product = new Product(productId, name, size, unitOfMeasure, category, buyingPrice, sellingPrice, productImage, description);
                            productsList.add(product);
                        }
                        productAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toast.makeText(this, "Error parsing products", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Unlike the add path, this shows a fixed message, not the server's.
                    Toast.makeText(this, "Failed to load products", Toast.LENGTH_SHORT).show();
                }
            });
        });
        executorService.shutdown();
    }

    /**
     * The values arrive already validated and parsed by the form, with the name and description
     * trimmed.
     */
    private void createProductService(String name, Double size, String unitOfMeasure, String category, double buyingPrice, double sellingPrice, String description) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Adding product...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.createAgrodealerProduct(
                    Integer.parseInt(agrodealerId), name, size, unitOfMeasure, category, buyingPrice, sellingPrice, description, null);

            mainHandler.post(() -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.status == ApiStatus.SUCCESS) {
                    // The success toast is shown as soon as the server reports success, before the
                    // reply is parsed.
                    Toast.makeText(this, "Product added successfully", Toast.LENGTH_SHORT).show();
                    try {
                        JSONObject responseJson = new JSONObject(response.data);
                        String productId = responseJson.getString("product_id");

                        // Size is stored as String.valueOf of the Double, so an entry of "2"
                        // becomes "2.0" here, while loaded rows keep the server's string.
                        Product newProduct = new Product(productId, name, String.valueOf(size), unitOfMeasure, category, buyingPrice, sellingPrice, null, description);
                        // Index 0 puts the new product at the top, above those loaded at start.
                        productsList.add(0, newProduct);
                        productAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A parse failure is only logged and no row is added, even though the
                        // server reported success.
                        Log.e("ERROR", Log.getStackTraceString(e));
                    }
                } else {
                    Toast.makeText(this, "Failed to add product: " + response.message, Toast.LENGTH_LONG).show();
                }
            });
        });
        executorService.shutdown();
    }

    /**
     * Runs without a progress dialog, so the form stays usable while the names load.
     */
    private void getProductCategoriesService() {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealerProductCategories(Integer.parseInt(agrodealerId));

            mainHandler.post(() -> {
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONArray categoryArray = new JSONArray(response.data);
                        for (int i = 0; i < categoryArray.length(); i++) {
                            JSONObject categoryJson = categoryArray.getJSONObject(i);
                            // Only names are kept, so the category sent with a new product is the
                            // name text, not an id.
                            String name = categoryJson.getString("name");
                            categoryList.add(name);
                        }

                        // Binds a fresh adapter to spCategory each time, over the categoryList
                        // filled just above; the notify call follows the binding.
                        categoryAdapter = new ArrayAdapter<>(ProductsActivity.this, android.R.layout.simple_spinner_dropdown_item, categoryList);
                        spCategory.setAdapter(categoryAdapter);
                        categoryAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        Log.e("ERROR", Log.getStackTraceString(e));
                        Toast.makeText(this, "Error parsing categories", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // On failure the server's message is shown and the category dropdown stays
                    // empty.
                    Toast.makeText(this, response.message, Toast.LENGTH_LONG).show();
                }
            });
        });
        executorService.shutdown();
    }
}
