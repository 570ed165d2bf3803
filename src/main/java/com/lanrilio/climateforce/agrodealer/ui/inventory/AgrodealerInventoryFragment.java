/*
 * Shows an agrodealer's product stock register and gives four buttons that open the receive-stock,
 * products, suppliers and categories screens. onCreateView wires the buttons, binds an empty list
 * to a RecyclerView adapter, reads the agrodealer id from shared preferences and starts
 * getStockRegisterService. That method fetches the register on a background thread and posts the
 * result to the main thread. There it parses a JSON array into ProductStockRegister rows, refills
 * the list and notifies the adapter. A blocking progress dialog stays up from the start of the
 * fetch until the posted callback closes it.
 */
package com.lanrilio.climateforce.agrodealer.ui.inventory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.agrodealer.ProductCategoriesActivity;
import com.lanrilio.climateforce.agrodealer.ProductsActivity;
import com.lanrilio.climateforce.agrodealer.SelectSupplierActivity;
import com.lanrilio.climateforce.agrodealer.SuppliersActivity;
import com.lanrilio.climateforce.agrodealer.adapters.ProductStockRegisterAdapter;
import com.lanrilio.climateforce.agrodealer.model.ProductStockRegister;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgrodealerInventoryFragment extends Fragment {
    /**
     * Backing list for stockRegisterAdapter; it is cleared and refilled only on the main thread
     * inside the posted callback, and the adapter is notified after each refill.
     */
    private ArrayList<ProductStockRegister> stockRegisterList;
    private RecyclerView recyclerViewStockRegister;
    private ProductStockRegisterAdapter stockRegisterAdapter;
    /**
     * Holds the string read from the "pref" preferences file, or an empty string when no
     * "agrodealer_id" key is stored; the worker parses it to an int before the API call.
     */
    private String agrodealerId = "";
    private SharedPreferences sharedPreferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_agrodealer_inventory, container, false);
        MaterialButton lytReceiveStock = root.findViewById(R.id.lytReceiveStock);
        MaterialButton lytProducts = root.findViewById(R.id.lytProducts);
        MaterialButton lytSuppliers = root.findViewById(R.id.lytSuppliers);
        MaterialButton lytCategories = root.findViewById(R.id.lytCategories);

        lytReceiveStock.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), SelectSupplierActivity.class);
            startActivity(intent);
        });

        lytProducts.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ProductsActivity.class);
            startActivity(intent);
        });

        lytSuppliers.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), SuppliersActivity.class);
            startActivity(intent);
        });

        lytCategories.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ProductCategoriesActivity.class);
            startActivity(intent);
        });

        recyclerViewStockRegister = root.findViewById(R.id.lvStockRegister);
        stockRegisterList = new ArrayList<>();

        // The adapter is given stockRegisterList itself, and the loader calls notifyDataSetChanged
        // on this adapter after changing that list.
        stockRegisterAdapter = new ProductStockRegisterAdapter(stockRegisterList);

        recyclerViewStockRegister.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerViewStockRegister.setAdapter(stockRegisterAdapter);

        sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");

        // The load runs each time the view is created, so a recreated view fetches the register
        // again rather than reusing old rows.
        getStockRegisterService();

        return root;
    }

    private void getStockRegisterService() {
        ProgressDialog pd = new ProgressDialog(requireContext());
        pd.setMessage("Loading stock register...");
        // Not cancelable, so back press and outside touches do not close it; only the posted
        // callback dismisses it.
        pd.setCancelable(false);
        pd.show();

        // A new single-thread executor is created on every call, so each load gets its own worker
        // thread, which ends with the task once the executor is shut down.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The handler targets the main looper because the dialog, adapter and Toast may only be
        // touched on the UI thread, while the API call blocks on the executor thread.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // Fetch the stock register data from the API
            ApiResponse<String> response = Api.getAgrodealerStockRegister(Integer.parseInt(agrodealerId));

            handler.post(() -> {
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                if (pd.isShowing()) {
                    pd.dismiss();
                }

                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // response.data must be a top-level JSON array; anything else throws and
                        // falls into the catch below.
                        JSONArray products = new JSONArray(response.data);

                        // Clearing first keeps a repeated load from appending duplicate rows; an
                        // empty array leaves the list empty.
                        stockRegisterList.clear();

                        for (int i = 0; i < products.length(); i++) {
                            JSONObject product = products.getJSONObject(i);

                            // Extract data from the JSON object
                            String productId = product.getString("product_id");
                            String productName = product.getString("name");
                            String category = product.getString("category");
                            double buyingPrice = product.getDouble("buying_price");
                            double sellingPrice = product.getDouble("selling_price");
                            // getInt yields an int that is boxed into Integer for the constructor;
                            // a non-numeric quantity throws into the catch.
                            Integer quantity = product.getInt("quantity");

                            // Create a new ProductStockRegister object and add it to the list
                            ProductStockRegister stockItem = new ProductStockRegister(
                                    productId,
                                    productName,
                                    category,
                                    buyingPrice,
                                    sellingPrice,
                                    quantity
                            );

                            stockRegisterList.add(stockItem);
                        }

                        // Notify the adapter that the data has changed
                        stockRegisterAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        // Any missing field in any product lands here; rows added before the
                        // failure stay in the list, and the adapter is told of them.
                        stockRegisterAdapter.notifyDataSetChanged();
                        Toast.makeText(requireContext(), "Error parsing stock register", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any status other than SUCCESS reaches this branch, and the list keeps
                    // whatever it held before.
                    Toast.makeText(requireContext(), "Failed to load stock register", Toast.LENGTH_SHORT).show();
                }
            });
        });
        // shutdown neither blocks nor cancels the queued task; the method returns at once while
        // the fetch continues on the worker.
        executor.shutdown();
    }
}
