/*
 * Lists the orders placed with the current agrodealer and lets the agrodealer approve or reject
 * them. onCreateView reads the agrodealer id from shared preferences and binds an empty order list
 * to an OrderAdapter that receives this fragment as its OrderActions listener. It then starts
 * getOrdersService, which fetches orders on a single-thread executor. On the main thread, that
 * method parses each JSON order and its nested items into Order and OrderProduct objects, computes
 * paid and balance amounts, and refreshes the adapter. onApprove and onReject send approval status
 * 1 or 2 for one order and, on success, reload the whole list through getOrdersService.
 */
package com.lanrilio.climateforce.agrodealer.ui.orders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilio.climateforce.R;
import com.lanrilio.climateforce.adapters.OrderAdapter;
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

public class AgrodealerOrdersFragment extends Fragment implements OrderActions {

    OrderAdapter orderAdapter;
    ArrayList<Order> orderList;
    RecyclerView rvOrders;
    SharedPreferences sharedPreferences;
    /**
     * Empty when preferences lack "agrodealer_id"; each API call parses it with Integer.parseInt
     * on the worker thread.
     */
    String agrodealerId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_agrodealer_orders, container, false);

        sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");

        rvOrders = root.findViewById(R.id.rvOrders);

        orderList = new ArrayList<>();

        // Passing this as the OrderActions argument is what lets adapter rows call back into
        // onApprove, onReject and onPayNow below; "agrodealer" is the role string the adapter
        // receives.
        orderAdapter = new OrderAdapter(orderList, "agrodealer", this);

        rvOrders.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvOrders.setAdapter(orderAdapter);

        // Fetch orders from the service
        getOrdersService();
        return root;
    }

    private void getOrdersService() {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading orders...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // API call to fetch orders
            ApiResponse<String> response = Api.getAgrodealerOrders(Integer.parseInt(agrodealerId));
            handler.post(() -> {
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                // Dismissed as soon as the fragment is known to be added, before any parsing, so a
                // parse error still closes the dialog.
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        // Parse the JSON response
                        JSONArray ordersArray = new JSONArray(response.data);
                        // Clearing before the loop keeps reloads triggered by onApprove or
                        // onReject from stacking duplicate orders.
                        orderList.clear(); // Clear previous data

                        for (int i = 0; i < ordersArray.length(); i++) {
                            JSONObject orderObj = ordersArray.getJSONObject(i);

                            // Extract order fields from the JSON response
                            int orderId = orderObj.getInt("order_id");
                            // This local shadows the agrodealerId field inside the callback; it is
                            // the id from each order's JSON, not the one used for the request.
                            int agrodealerId = orderObj.getInt("agrodealer_id");
                            int farmerId = orderObj.getInt("farmer_id");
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
                            // A string that matches none of the checks below, such as lower-case
                            // "approved", leaves the status at 0, the same as Pending.
                            int adminApprovalStatus = 0; // Default to Pending

                            // Convert admin approval string to integer
                            if ("Pending".equals(adminApproval)) {
                                adminApprovalStatus = 0;
                            } else if ("Approved".equals(adminApproval)) {
                                adminApprovalStatus = 1;
                            } else if ("Rejected".equals(adminApproval)) {
                                adminApprovalStatus = 2;
                            }

                            // Handle amounts
                            double paidAmount = 0.0;
                            double balanceAmount = totalRepayment;
                            // isNull is true both for a missing key and for a JSON null, so either
                            // case keeps the defaults above.
                            if (!orderObj.isNull("partial_payment_amount")) {
                                paidAmount = orderObj.getDouble("partial_payment_amount");
                                // The balance is floored at zero: with totalRepayment 1200, a
                                // partial payment of 500 gives 700, and one of 1300 gives 0 rather
                                // than -100, while paidAmount stays 1300.
                                if (paidAmount >= totalRepayment) {
                                    balanceAmount = 0.0;
                                } else {
                                    balanceAmount = totalRepayment - paidAmount;
                                }
                            }

                            // Parse the items array
                            JSONArray itemsArray = orderObj.getJSONArray("items");
                            ArrayList<OrderProduct> orderProductsList = new ArrayList<>();

                            for (int j = 0; j < itemsArray.length(); j++) {
                                JSONObject itemObj = itemsArray.getJSONObject(j);

                                // Extract item fields from the JSON response
                                int orderProductId = itemObj.getInt("id");
                                int productId = itemObj.getInt("product_id");
                                String productName = itemObj.getString("product_name");
                                int quantity = itemObj.getInt("quantity");
                                double pricePerUnit = itemObj.getDouble("unit_price");
                                double totalPrice = itemObj.getDouble("total_price");

                                // Create an OrderProduct object
                                OrderProduct product = new OrderProduct(orderProductId, productId, productName, quantity, pricePerUnit, totalPrice);
                                orderProductsList.add(product);
                            }

                            // Create and add the Order object to the orders list
                            Order order = new Order(orderId, agrodealerId, farmerId, farmerName, agrodealerStatus, adminApprovalStatus, paid, totalAmount, interestRate, repaymentPeriod, interestAmount, totalRepayment, paidAmount, balanceAmount, orderProductsList, dateCreated);
                            orderList.add(order);
                        }

                        // Update the RecyclerView adapter
                        orderAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        // Orders added before the failing one stay in orderList, and the adapter is
                        // told of them.
                        orderAdapter.notifyDataSetChanged();
                        Log.e("AgrodealerOrdersFragment", "Error parsing orders data", e);
                        Toast.makeText(requireContext(), "Error parsing orders data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Handle failure case
                    Toast.makeText(requireContext(), "Failed to load orders: " + response.message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        // Shutting down right after execute lets the submitted task run to completion and then
        // lets the worker thread end; nothing waits for it here.
        executor.shutdown();
    }

    /**
     * Called through the adapter with the tapped order; it sends approval status 1 for
     * order.orderId, then shows a toast and reloads all orders on success, or an error dialog on
     * failure.
     */
    @Override
    public void onApprove(Order order) {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Approving order...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // API call to approve the order
            ApiResponse<String> response = Api.setAgrodealerOrderApprovalStatus(order.orderId, 1); // 1 means approved

            handler.post(() -> {
                // A fragment detached during the request skips all UI work, including the refresh.
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Toast.makeText(requireContext(), "Order #" + order.orderId + " approved successfully", Toast.LENGTH_SHORT).show();
                    // The reload opens its own progress dialog and refetches every order, so the
                    // list shows the status as the server now reports it rather than editing the
                    // one row locally.
                    getOrdersService(); // Refresh the orders list
                } else {
                    // Handle failure case
                    Utils.showError((Activity) requireContext(), "Error", "Failed to approve order: " + response.message);
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Same flow as onApprove, but sends status 2, matching the 2 that getOrdersService assigns to
     * "Rejected".
     */
    @Override
    public void onReject(Order order) {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Rejecting order...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // API call to reject the order
            ApiResponse<String> response = Api.setAgrodealerOrderApprovalStatus(order.orderId, 2); // 2 means rejected

            handler.post(() -> {
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Toast.makeText(requireContext(), "Order #" + order.orderId + " rejected successfully", Toast.LENGTH_SHORT).show();
                    getOrdersService(); // Refresh the orders list
                } else {
                    // Handle failure case
                    Utils.showError((Activity) requireContext(), "Error", "Failed to reject order: " + response.message);
                }
            });
        });
        executor.shutdown();
    }

    /**
     * OrderActions requires this method; its empty body ignores any call made through the adapter.
     */
    @Override
    public void onPayNow(Order order) {
        // Pay Now is not applicable for Agrodealer
    }
}
