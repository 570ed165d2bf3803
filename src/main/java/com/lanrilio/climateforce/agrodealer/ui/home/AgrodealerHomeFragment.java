/*
 * Builds the agrodealer dashboard: a greeting, four metric counters, the three most recent orders
 * and buttons that open the stock-in and product screens. Metrics come through
 * AgrodealerHomeViewModel, whose LiveData the fragment observes for values and for errors. Orders
 * are fetched directly on a background executor, then parsed on the main thread into Order objects
 * with their item lists and written into the list the adapter was built with. Approving or
 * rejecting an order through the OrderActions callbacks sends a status change and, on success,
 * reloads both the orders and the metrics so the list and counters follow the server's new state.
 */
package com.lanrilio.climateforce.agrodealer.ui.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.adapters.OrderAdapter;
import com.lanrilio.climateforce.agrodealer.ProductsActivity;
import com.lanrilio.climateforce.agrodealer.SelectSupplierActivity;
import com.lanrilio.climateforce.interfaces.OrderActions;
import com.lanrilio.climateforce.model.Order;
import com.lanrilio.climateforce.model.OrderProduct;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to the OrderAdapter as its OrderActions, which is how onApprove, onReject and
 * onPayNow can be reached from the order list.
 */
public class AgrodealerHomeFragment extends Fragment implements OrderActions {
    SharedPreferences sharedPreferences;
    /**
     * Stored as text; every order request parses it with Integer.parseInt, and the view model gets
     * it as text, so an empty or non-numeric value makes those parses throw.
     */
    String agrodealerId = "";

    private String agrodealerName;

    private TextView tvWelcome, tvTotalFarmers, tvTotalPendingOrders, tvTotalOrders, tvTotalSalesAmount;
    private Button btnStockIn, btnAddProduct;

    RecyclerView rvOrders;
    ArrayList<Order> orderList;
    OrderAdapter orderAdapter;
    AgrodealerHomeViewModel agrodealerHomeViewModel;

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_agrodealer_home, container, false);

        // Scoped to this fragment, so the view model and its last metrics outlive a rebuilt view;
        // onCreateView still asks for a fresh load further down.
        agrodealerHomeViewModel = new ViewModelProvider(this).get(AgrodealerHomeViewModel.class);

        sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");
        agrodealerName = sharedPreferences.getString("agrodealer_name", "");

        tvWelcome = root.findViewById(R.id.tvGreeting);

        // With no saved name, the greeting keeps whatever text the layout gives it.
        if (!agrodealerName.isBlank()) {
            tvWelcome.setText("Welcome Back, " + agrodealerName);
        }

        tvTotalFarmers = root.findViewById(R.id.tvFarmersCount);
        tvTotalPendingOrders = root.findViewById(R.id.tvPendingOrdersCount);
        tvTotalOrders = root.findViewById(R.id.tvOrdersCount);
        tvTotalSalesAmount = root.findViewById(R.id.tvTotalSalesAmount);

        // Bound to the view lifecycle, so toasts only appear while the view exists; the null check
        // skips both the initial value and the reset that follows a successful load.
        agrodealerHomeViewModel.getErrorMessage().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
            }
        });


        agrodealerHomeViewModel.getAgrodealerMetrics().observe(getViewLifecycleOwner(), metrics -> {
            if (metrics != null) {
                // Update UI with metrics data
                tvTotalFarmers.setText(String.valueOf(metrics.totalFarmers));
                tvTotalOrders.setText(String.valueOf(metrics.totalOrders));
                tvTotalPendingOrders.setText(String.valueOf(metrics.pendingOrders));
                // String.format without a locale uses the device default, so 1234.5 becomes "KES
                // 1234.50" here, but some locales would show a comma as the decimal separator.
                tvTotalSalesAmount.setText("KES " + String.format("%.2f", metrics.totalSalesAmount));
            }
        });



        rvOrders =  root.findViewById(R.id.rvRecentOrders);
        // Only cleared and refilled in place after this, so it stays the same object that was
        // handed to the adapter.
        orderList = new ArrayList<>();
        orderAdapter = new OrderAdapter(orderList,"agrodealer", this);
        rvOrders.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvOrders.setAdapter(orderAdapter);

        btnStockIn = root.findViewById(R.id.btnStockIn);
        btnAddProduct = root.findViewById(R.id.btnAddProduct);

        btnStockIn.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), SelectSupplierActivity.class));
        });

        btnAddProduct.setOnClickListener(v -> {
            startActivity(new Intent(requireContext(), ProductsActivity.class));
        });

        // Metrics and orders load on separate threads at the same time; either result can arrive
        // first, and each updates only its own views.
        agrodealerHomeViewModel.loadAgrodealerMetrics(agrodealerId);

        getOrdersService();



        return root;
    }

    private void getOrdersService() {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading orders...");
        progressDialog.setCancelable(false);
        // Cannot be cancelled, so the screen stays blocked until the posted result dismisses it.
        progressDialog.show();

        // A fresh single-thread executor per call keeps the request off the main thread; shutdown
        // at the end lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealerOrders(Integer.parseInt(agrodealerId));

            handler.post(() -> {
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONArray ordersArray = new JSONArray(response.data);

                        // Clearing first means a reload after approve or reject replaces the rows
                        // instead of appending to them.
                        orderList.clear(); // Clear existing orders

                        // Show at most three orders on the dashboard
                        int maxOrdersSize = ordersArray.length() <= 3 ? ordersArray.length() : 3;

                        for (int i = 0; i < maxOrdersSize; i++) {
                            JSONObject orderObj = ordersArray.getJSONObject(i);

                            // Parse order data
                            int orderId = orderObj.getInt("order_id");
                            // This local int shadows the String field of the same name for the
                            // rest of the loop body, so here agrodealerId is the order's own
                            // value, not the stored preference.
                            int agrodealerId = orderObj.getInt("agrodealer_id");
                            int farmerId = orderObj.getInt("farmer_id");

                            // The JSON "status" number becomes the order's agrodealer status, kept
                            // apart from the admin approval text read below.
                            int agrodealerStatus = orderObj.getInt("status");

                            int paid = orderObj.getInt("paid");

                            String farmerName = orderObj.getString("farmer_name");
                            String dateCreated = orderObj.getString("date_created");

                            double totalAmount = orderObj.getDouble("total_amount");

                            double interestAmount = orderObj.getDouble("interest_amount");
                            double totalRepayment = orderObj.getDouble("total_repayment");
                            double interestRate = orderObj.getDouble("interest_rate");
                            int repaymentPeriod = orderObj.getInt("repayment_period");

                            String adminApproval = orderObj.getString("admin_approval");
                            // Maps the admin text to 0 for Pending, 1 for Approved and 2 for
                            // Rejected; any other text, including a different case such as
                            // "approved", stays at 0 like Pending.
                            int adminApprovalStatus = 0;

                            if ("Pending".equals(adminApproval)) {
                                adminApprovalStatus = 0;
                            } else if ("Approved".equals(adminApproval)) {
                                adminApprovalStatus = 1;
                            } else if ("Rejected".equals(adminApproval)) {
                                adminApprovalStatus = 2;
                            }

                            double paidAmount = 0.0;
                            // With no partial payment on record, the whole repayment is still
                            // owed.
                            double balanceAmount = totalRepayment;

                            // isNull is true both when the key is absent and when it holds JSON
                            // null, so either case keeps paidAmount at 0.
                            if (!orderObj.isNull("partial_payment_amount")) {
                                paidAmount = orderObj.getDouble("partial_payment_amount");
                                // Clamped at zero: a repayment of 1000 with 400 paid leaves 600,
                                // while 1200 paid leaves 0 rather than -200.
                                balanceAmount = paidAmount >= totalRepayment ? 0 : (totalRepayment - paidAmount);
                            }

                            // Parse order items
                            JSONArray itemsArray = orderObj.getJSONArray("items");
                            ArrayList<OrderProduct> orderProductsList = new ArrayList<>();

                            for (int j = 0; j < itemsArray.length(); j++) {
                                JSONObject itemObj = itemsArray.getJSONObject(j);
                                int orderProductId = itemObj.getInt("id");
                                int productId = itemObj.getInt("product_id");
                                String productName = itemObj.getString("product_name");
                                int quantity = itemObj.getInt("quantity");
                                double pricePerUnit = itemObj.getDouble("unit_price");
                                double totalPrice = itemObj.getDouble("total_price");

                                OrderProduct product = new OrderProduct(
                                        orderProductId,
                                        productId,
                                        productName,
                                        quantity,
                                        pricePerUnit,
                                        totalPrice
                                );
                                orderProductsList.add(product);
                            }

                            // The constructor takes the values in a different order from how they
                            // were read: farmerName comes before the two statuses, and
                            // interestRate and repaymentPeriod come before interestAmount and
                            // totalRepayment.
                            Order order = new Order(
                                    orderId,
                                    agrodealerId,
                                    farmerId,
                                    farmerName,
                                    agrodealerStatus,
                                    adminApprovalStatus,
                                    paid,
                                    totalAmount,
                                    interestRate,
                                    repaymentPeriod,
                                    interestAmount,
                                    totalRepayment,
                                    paidAmount,
                                    balanceAmount,
                                    orderProductsList,
                                    dateCreated
                            );

                            orderList.add(order);
                        }

                        // Notify adapter to refresh UI
                        orderAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        // One bad order ends the whole parse; the orders added before it are shown.
                        orderAdapter.notifyDataSetChanged();
                        // Logged under the tag AgrodealerOrdersFragment, not this class's name, so
                        // filter logcat by that tag.
                        Log.e("AgrodealerOrdersFragment", "Error parsing orders data", e);
                        Toast.makeText(requireContext(), "Error parsing orders data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null response.message is joined as the text "null".
                    Toast.makeText(requireContext(), "Failed to load orders: " + response.message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        executor.shutdown();
    }

    @Override
    public void onApprove(Order order) {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Approving order...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.setAgrodealerOrderApprovalStatus(order.orderId, 1);

            handler.post(() -> {
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Toast.makeText(requireContext(), "Order #" + order.orderId + " approved successfully", Toast.LENGTH_SHORT).show();
                    // The orders reload opens its own dialog and executor, and the metrics reload
                    // runs alongside it.
                    getOrdersService();
                    agrodealerHomeViewModel.loadAgrodealerMetrics(agrodealerId);
                } else {
                    // The cast needs the fragment's context to be an Activity, which
                    // Utils.showError receives to present the failure.
                    Utils.showError((Activity) requireContext(), "Error", "Failed to approve order: " + response.message);
                }
            });
        });
        executor.shutdown();
    }

    @Override
    public void onReject(Order order) {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Rejecting order...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.setAgrodealerOrderApprovalStatus(order.orderId, 2);

            handler.post(() -> {
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Toast.makeText(requireContext(), "Order #" + order.orderId + " rejected successfully", Toast.LENGTH_SHORT).show();
                    getOrdersService();
                    agrodealerHomeViewModel.loadAgrodealerMetrics(agrodealerId);
                } else {
                    Utils.showError((Activity) requireContext(), "Error", "Failed to reject order: " + response.message);
                }
            });
        });
        executor.shutdown();
    }

    @Override
    public void onPayNow(Order order) {

    }
}
