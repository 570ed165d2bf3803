/*
 * Lets a dealer record a stock delivery from the supplier chosen on the previous screen. The
 * dealer id and the supplier id and name are read from the "pref" shared preferences. Categories
 * are fetched first, then every product, and picking a category swaps the product dropdown for
 * that category's products. Picking a product adds a row at quantity 0 to the list shown by
 * ReceiveStockAdapter, whose callback reruns updateSelectedCount. The complete button sends only
 * rows with a positive quantity. Each request runs on its own background executor and is parsed on
 * the main thread through a Handler.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.agrodealer.adapters.ReceiveStockAdapter;
import com.lanrilio.climateforce.agrodealer.model.ReceiveStockProduct;
import com.lanrilio.climateforce.network.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceiveStockActivity extends AppCompatActivity {

    TextView txtSupplier, txtSelectedCount, txtTotalAmount;
    RecyclerView recyclerProducts;
    ReceiveStockAdapter adapter;
    /**
     * Rows the user has added, passed to ReceiveStockAdapter in onCreate; code that adds to it
     * notifies the adapter afterwards so the screen matches.
     */
    ArrayList<ReceiveStockProduct> products = new ArrayList<>();
    ArrayList<String> categories = new ArrayList<>();
    AutoCompleteTextView etCategory, etProduct;
    MaterialButton btnComplete;
    SharedPreferences sharedPreferences;
    /**
     * supplierId and supplierName start as empty strings and are replaced in onCreate by the
     * values SelectSupplierActivity saved under the same keys.
     */
    String agrodealer_id, supplierId = "", supplierName = "";

    /**
     * Filled in server order by loadCategoriesService; the category dropdown is built over
     * categoryNames.
     */
    List<String> categoryIds = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();
    /**
     * Parallel lists: index i in productIds, productNames, buyingPrices and productCategories
     * describes one product, since all four are filled in the same loop. The product dropdown is
     * built over productNames, so a name's index finds the other three values.
     */
    List<String> productIds = new ArrayList<>();
    List<String> productNames = new ArrayList<>();
    List<Double> buyingPrices = new ArrayList<>();
    List<String> productCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_receive_stock);

        txtSupplier = findViewById(R.id.tvSupplier);
        txtSelectedCount = findViewById(R.id.txtSelectedCount);
        recyclerProducts = findViewById(R.id.recyclerProducts);
        btnComplete = findViewById(R.id.btnComplete);
        etCategory = findViewById(R.id.etCategory);
        etProduct = findViewById(R.id.etProduct);
        txtTotalAmount = findViewById(R.id.txtTotalAmount);

        // A missing key gives an empty string rather than null, so with no saved supplier the
        // label reads "Supplier: " followed by nothing.
        sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        agrodealer_id = sharedPreferences.getString("agrodealer_id", "");
        supplierId = sharedPreferences.getString("supplierId", "");
        supplierName = sharedPreferences.getString("supplierName", "");

        txtSupplier.setText("Supplier: " + supplierName);

        recyclerProducts.setLayoutManager(new LinearLayoutManager(this));
        // updateSelectedCount is handed to the adapter as its callback, so the adapter can refresh
        // the count and total line.
        adapter = new ReceiveStockAdapter(products, this::updateSelectedCount);
        recyclerProducts.setAdapter(adapter);

        // Starts the loading chain. loadCategoriesService itself starts loadProductsService once
        // its reply has been handled.
        loadCategoriesService();

        // Builds one JSON object per row whose quantity is above zero, so rows added but left at 0
        // are dropped. For example, rows with quantities 2, 0 and 5 give an array of two items.
        btnComplete.setOnClickListener(v -> {
            JSONArray items = new JSONArray();
            double totalAmount = 0;
            try {

                for (ReceiveStockProduct product : products) {
                    if (product.getQuantity() > 0) {
                        JSONObject item = new JSONObject();
                        item.put("product_id", product.getProductId());
                        item.put("quantity", product.getQuantity());
                        item.put("unit_cost", product.getBuyingPrice());

                        items.put(item);

                        totalAmount += (product.getQuantity() * product.getBuyingPrice());
                    }

                }

                // With no rows, or with every row at 0, nothing is sent and the user is prompted
                // instead.
                if (items.length() == 0) {
                    Toast.makeText(this, "Please add at least one item", Toast.LENGTH_SHORT).show();
                }
                else{
                    receiveStockService(items);
                }

            } catch (Exception e) {
                // JSONObject.put throws the checked JSONException, for example on a NaN or
                // infinite unit cost, so the loop sits in a try; such failures are only logged.
                e.printStackTrace();
                Log.e("Error", e.getMessage());
            }
        });

        etCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field's text is used, not position, because the dropdown has already written
                // the chosen name into the field. A blank name sends no request.
                String selectedCategory = etCategory.getText().toString();
                if (!selectedCategory.isBlank()) {
                    loadProductsByCategoryService(selectedCategory);
                }
            }
        });

        etProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current, possibly filtered, list, so the chosen
                // name is looked up in the parallel lists the dropdown was built from.
                position = productNames.indexOf(etProduct.getAdapter().getItem(position));
                // The four values are read at one index, so the parallel lists must still be the
                // ones the dropdown's adapter was built from.
                String productId = productIds.get(position);
                String productName = productNames.get(position);
                Double buyingPrice = buyingPrices.get(position);
                String category = productCategories.get(position);
                // Rows are matched by product id, so each product appears at most once in the
                // list.
                for (ReceiveStockProduct p : products) {
                    if (p.getProductId().equals(productId)) {
                        Toast.makeText(ReceiveStockActivity.this, "Product already added", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                ReceiveStockProduct product = new ReceiveStockProduct();
                product.setProductId(productId);
                product.setProductName(productName);
                product.setBuyingPrice(buyingPrice);
                // A new row starts at 0, so it counts toward neither the selected count nor the
                // submission until the user sets a quantity.
                product.setQuantity(0);
                product.setCategory(category);

                products.add(product);
                // The field is cleared so the next product can be typed. The count is then
                // refreshed.
                adapter.notifyDataSetChanged();
                etProduct.setText("");
                updateSelectedCount();
            }
        });

        // EdgeToEdge lets content draw under the system bars, so the root view is padded by their
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
    }

    /**
     * Counts rows with a positive quantity and sums quantity × buying price over them; rows at 0
     * are skipped. For example, 3 at 150.0 plus 2 at 75.5 gives count 2 and a total of 450 + 151 =
     * 601, shown as "Ksh 601.00".
     */
    private void updateSelectedCount() {

        int count = 0;
        double totalAmount = 0;

        for (ReceiveStockProduct product : products) {

            if (product.getQuantity() > 0) {
                count++;
                totalAmount += (product.getQuantity() * product.getBuyingPrice());
            }

        }

        txtSelectedCount.setText(String.valueOf(count));
        // String.format uses the device's default locale, so the decimal separator may not be a
        // dot.
        txtTotalAmount.setText("Ksh " + String.format("%.2f", totalAmount));
    }

    /**
     * Shows a dialog the user cannot cancel, fetches categories on a background thread, and
     * handles the reply on the main thread. The reply must be JSON whose "body" field is a string
     * holding a second JSON object with STATUS, DESCRIPTION and data.
     */
    private void loadCategoriesService() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Categories...");
        dialog.setCancelable(false);
        dialog.show();

        // Each call gets a new single-thread executor. The shutdown() at the end lets the task
        // already submitted finish, then releases the thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            // Any exception from the request leaves result null, which the main-thread part
            // reports as "Unable to complete request".
            Object result = null;
            try {
                result = Api.getCategories(agrodealer_id);

            } catch (Exception e) {
                Log.e("ERROR", Log.getStackTraceString(e));
            }

            // The lambda passed to handler.post can only capture an effectively final variable,
            // hence this copy.
            Object finalResult = result;

            // Views and the dialog may only be touched on the main thread, so all reply handling
            // is posted there.
            handler.post(() -> {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                try {
                    if (finalResult != null) {

                        Log.e("PROCESS", "About to process json " + finalResult);

                        JSONObject jsonObject = new JSONObject(finalResult.toString());
                        // "body" holds JSON text rather than an object, so it is parsed a second
                        // time.
                        String bodyString = jsonObject.getString("body");
                        JSONObject bodyObj = new JSONObject(bodyString);

                        String apiStatus = bodyObj.getString("STATUS");
                        String apiDesc = bodyObj.getString("DESCRIPTION");

                        // STATUS "1" means success and "2" shows the server's DESCRIPTION; any
                        // other value shows a generic message. A missing key throws and is handled
                        // in the catch below.
                        if (apiStatus.equals("1")) {
                            // SUCCESS
                            JSONArray categories = bodyObj.getJSONArray("data");

                            // Ids and names are appended in the same order, so one index links
                            // them. The lists are not cleared first.
                            for (int i=0; i<categories.length(); i++) {
                                JSONObject obj = categories.getJSONObject(i);
                                categoryIds.add(obj.getString("category_id"));
                                categoryNames.add(obj.getString("name"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    categoryNames
                            );

                            etCategory.setAdapter(adapter);
                        } else if (apiStatus.equals("2")) {
                            Toast.makeText(this, apiDesc, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Unable to load categories!", Toast.LENGTH_SHORT).show();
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

                // Runs after the category reply is handled whatever its outcome, errors included.
                // The product request therefore starts only once the category request has
                // finished.
                loadProductsService();

            });
        });
        executorService.shutdown();
    }

    /**
     * Loads every product for the dealer into the four parallel lists and rebinds the product
     * dropdown. The request, dialog and reply format are the same as in loadCategoriesService.
     */
    private void loadProductsService() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Products...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            Object result = null;
            try {
                result = Api.getProducts(agrodealer_id);

            } catch (Exception e) {
                Log.e("ERROR", Log.getStackTraceString(e));
            }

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

                            productNames.clear();
                            // All four lists are emptied together and refilled in one loop, so
                            // index i stays aligned across them.
                            productIds.clear();
                            buyingPrices.clear();
                            productCategories.clear();

                            JSONArray products = bodyObj.getJSONArray("data");

                            for (int i=0; i<products.length(); i++) {
                                JSONObject obj = products.getJSONObject(i);
                                productIds.add(obj.getString("product_id"));
                                productNames.add(obj.getString("name"));

                                // getDouble accepts a number or a numeric string. A missing or
                                // non-numeric buying_price throws, and the catch below shows "An
                                // error occurred".
                                buyingPrices.add(obj.getDouble("buying_price"));
                                productCategories.add(obj.getString("category"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    productNames
                            );

                            // Setting a new adapter makes the dropdown offer the new names.
                            // productNames is also the list the item-click handler searches.
                            etProduct.setAdapter(adapter);
                        } else if (apiStatus.equals("2")) {
                            Toast.makeText(this, apiDesc, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Unable to load products!", Toast.LENGTH_SHORT).show();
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
        executorService.shutdown();
    }

    /**
     * Works like loadProductsService but asks only for products of one category. The category is
     * sent as the name shown in the dropdown, not an id.
     */
    private void loadProductsByCategoryService(String category) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Products...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            Object result = null;
            try {
                result = Api.getProductsByCategory(agrodealer_id, category);

            } catch (Exception e) {
                Log.e("ERROR", Log.getStackTraceString(e));
            }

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

                        // As in loadProductsService, the lists are cleared only on success, so on
                        // failure they still match the dropdown's old adapter.
                        if (apiStatus.equals("1")) {
                            // SUCCESS
                            productIds.clear();
                            productNames.clear();
                            buyingPrices.clear();
                            productCategories.clear();

                            // The dropdown then shows only this category's products, and adding
                            // from it uses these refilled lists.
                            JSONArray products = bodyObj.getJSONArray("data");

                            for (int i=0; i<products.length(); i++) {
                                JSONObject obj = products.getJSONObject(i);
                                productIds.add(obj.getString("product_id"));
                                productNames.add(obj.getString("name"));
                                buyingPrices.add(obj.getDouble("buying_price"));
                                productCategories.add(obj.getString("category"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    productNames
                            );

                            etProduct.setAdapter(adapter);

                        } else if (apiStatus.equals("2")) {
                            Toast.makeText(this, apiDesc, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "Unable to load products!", Toast.LENGTH_SHORT).show();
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
        executorService.shutdown();
    }

    /**
     * Sends the selected items with the dealer and supplier ids. On success it confirms and closes
     * the screen; otherwise the rows stay, so the user can retry.
     */
    private void receiveStockService(JSONArray items) {
        try {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Receiving stock...");
            dialog.setCancelable(false);
            dialog.show();

            ExecutorService executorService = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());

            executorService.execute(() -> {
                Object result = null;
                try {
                    result = Api.receiveStock(agrodealer_id,
                            supplierId, items);

                } catch (Exception e) {
                    Log.e("ERROR", Log.getStackTraceString(e));
                }

                Object finalResult = result;

                handler.post(() -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    try {
                        if (finalResult != null) {
                            JSONObject jsonObject = new JSONObject(finalResult.toString());
                            String bodyString = jsonObject.getString("body");
                            JSONObject bodyObj = new JSONObject(bodyString);

                            String apiStatus = bodyObj.getString("STATUS");
                            String apiDesc = bodyObj.getString("DESCRIPTION");

                            // Unlike the loaders, any status other than "1" shows the server's
                            // DESCRIPTION; "2" gets no special case.
                            if (apiStatus.equals("1")) {
                                // SUCCESS
                                Toast.makeText(this, "Stock received successfully", Toast.LENGTH_LONG).show();
                                // Closing happens only on success, so the added rows and
                                // quantities survive a failed attempt.
                                finish();
                            } else {
                                Toast.makeText(this, apiDesc, Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(this, "Unable to complete request", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.e("ERROR", Log.getStackTraceString(e));
                        Toast.makeText(this, "An error occurred", Toast.LENGTH_SHORT).show();
                    }

                });
            });
            executorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
