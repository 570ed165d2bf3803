/*
 * Shows a farmer's home screen with a greeting, four dashboard totals, up to three recent orders
 * and a payment dialog for an order. onCreateView reads the farmer's id, name and phone from the
 * "pref" shared preferences, binds the views and observes the view model's metrics and error
 * LiveData. It then starts the metrics load and the recent-orders fetch, which run independently.
 * Each network call here runs on its own single-thread executor and posts its result to the main
 * looper, where a modal progress dialog is dismissed and the screen updated. onPayNow, reached
 * through the OrderActions callback given to the adapter, validates an amount and phone before
 * paymentService sends them.
 */
package com.lanrilio.climateforce.farmer.ui.home;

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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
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
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements OrderActions {
    HomeViewModel farmerHomeViewModel;
    SharedPreferences sharedPreferences;
    /**
     * Filled from preferences in onCreateView; the metrics and order requests both parse it with
     * Integer.parseInt.
     */
    private String farmerId = "";
    private String farmerName;
    private String farmerPhoneNumber;
    private TextView tvWelcome;

    private TextView tvOrdersCount;
    private TextView tvTotalOrderAmount;
    private TextView tvOutstandingBalance;
    private TextView tvTotalCredit;

    OrderAdapter orderAdapter;
    /**
     * This instance is passed to OrderAdapter at creation, and getRecentOrdersService clears and
     * refills it before calling notifyDataSetChanged.
     */
    ArrayList<Order> orderList;

    RecyclerView rvOrders;

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_farmer_home, container, false);

        // ViewModelProvider(this) scopes the view model to the fragment, but metrics are still
        // requested again on every onCreateView.
        farmerHomeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        farmerId = sharedPreferences.getString("farmer_id", "");
        farmerName = sharedPreferences.getString("farmer_name", "");
        farmerPhoneNumber = sharedPreferences.getString("phone", "");

       tvWelcome = root.findViewById(R.id.tvGreeting);
       tvOrdersCount = root.findViewById(R.id.tvOrdersCount);
       tvTotalOrderAmount = root.findViewById(R.id.tvTotalOrderAmount);
       tvOutstandingBalance = root.findViewById(R.id.tvOutstandingBalance);
       tvTotalCredit = root.findViewById(R.id.tvTotalCredit);

        // A blank stored name leaves whatever greeting the layout already holds.
        if (!farmerName.isBlank()) tvWelcome.setText("Welcome Back, " + farmerName);

        // Observing with getViewLifecycleOwner ties the observer to the view, so it is removed
        // when the view is destroyed. A null value leaves the layout's text, and amounts show two
        // decimals: 1500.5 becomes "KES 1500.50", with the separator set by the default locale.
        farmerHomeViewModel.getFarmerMetrics().observe(getViewLifecycleOwner(), metrics -> {
            if (metrics != null) {
                tvOrdersCount.setText(String.valueOf(metrics.totalOrders));
                tvTotalOrderAmount.setText(String.format(Locale.getDefault(), "KES %.2f", metrics.totalOrderAmount));
                tvOutstandingBalance.setText(String.format(Locale.getDefault(), "KES %.2f", metrics.outstandingBalance));
                tvTotalCredit.setText(String.format(Locale.getDefault(), "KES %.2f", metrics.totalCredit));
            }
        });

        // LiveData hands its current value to a new observer, so an error still held when the view
        // is recreated is toasted again; success sets it back to null, which this check skips.
        farmerHomeViewModel.getErrorMessage().observe(getViewLifecycleOwner(), error -> {
            if (error != null) {
                Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show();
            }
        });

        rvOrders = root.findViewById(R.id.rvRecentOrders);
        orderList = new ArrayList<>();
        // Passing this makes the fragment the OrderActions target for onApprove, onReject and
        // onPayNow.
        orderAdapter = new OrderAdapter(orderList, "farmer", this);
        rvOrders.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvOrders.setAdapter(orderAdapter);

        farmerHomeViewModel.loadFarmerMetrics(farmerId);
        getRecentOrdersService();

        return root;
    }

    /**
     * Fetches the farmer's orders and rebuilds orderList from the first entries of the returned
     * JSON array.
     */
    private void getRecentOrdersService() {
        // The dialog can't be cancelled, so it stays up until the posted result dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading recent orders...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new single-thread executor is created on every call and shut down once its task ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // Runs on the executor's thread, so the blocking request keeps off the UI thread.
            ApiResponse<String> response = Api.getFarmerOrders(Integer.parseInt(farmerId));

            // The result is posted back to the main looper because views, the adapter and Toast
            // must be touched on the UI thread.
            handler.post(() -> {
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONArray ordersArray = new JSONArray(response.data);
                        // Clearing happens only after the JSON array parses. A malformed body
                        // therefore keeps the previous list, but a failure partway through the
                        // loop leaves a partly filled list, which the catch below shows.
                        orderList.clear();

                        // Only the three most recent orders are shown on the home screen
                        int maxOrdersSize = ordersArray.length() <= 3 ? ordersArray.length() : 3;

                        // With five orders in the array only indices 0 to 2 are read; with two,
                        // both are.
                        for (int i = 0; i < maxOrdersSize; i++) {
                            JSONObject orderObj = ordersArray.getJSONObject(i);

                            int orderId = orderObj.getInt("order_id");
                            int agrodealerId = orderObj.getInt("agrodealer_id");
                            // This local and farmerName below shadow the fields, so each order
                            // carries the ids and name from its own JSON.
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

                            // The approval text maps to 0, 1 or 2, matched case-sensitively; any
                            // other string, such as "approved", stays 0 like Pending.
                            String adminApproval = orderObj.getString("admin_approval");
                            int adminApprovalStatus = 0;
                            if ("Pending".equals(adminApproval)) {
                                adminApprovalStatus = 0;
                            } else if ("Approved".equals(adminApproval)) {
                                adminApprovalStatus = 1;
                            } else if ("Rejected".equals(adminApproval)) {
                                adminApprovalStatus = 2;
                            }

                            // isNull is true both for a JSON null and for an absent key, so either
                            // case leaves the whole repayment as the balance. With a
                            // total_repayment of 1100 and a partial payment of 400 the balance is
                            // 700; with a partial payment of 1200 it is clamped to 0.
                            double paidAmount = 0;
                            double balanceAmount = totalRepayment;
                            if (!orderObj.isNull("partial_payment_amount")) {
                                paidAmount = orderObj.getDouble("partial_payment_amount");
                                balanceAmount = paidAmount >= totalRepayment ? 0f : totalRepayment - paidAmount;
                            }

                            // A missing items key throws here and jumps to the catch, discarding
                            // the order being built.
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

                                OrderProduct product = new OrderProduct(orderProductId, productId, productName, quantity, pricePerUnit, totalPrice);
                                orderProductsList.add(product);
                            }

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

                        orderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // The adapter is still notified so it shows whatever orders were added
                        // before the failure.
                        orderAdapter.notifyDataSetChanged();
                        Log.e("FarmersOrdersFragment", "Error parsing orders data", e);
                        Toast.makeText(requireContext(), "Error parsing orders data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), "Failed to load orders: " + response.message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        executor.shutdown();
    }

    /**
     * Approval and rejection do nothing on this screen; of the three callbacks only onPayNow acts.
     */
    @Override
    public void onApprove(Order order) {}

    @Override
    public void onReject(Order order) {}

    /**
     * Opens a payment dialog prefilled with the order's balance and the stored phone; only input
     * that passes every check reaches paymentService.
     */
    @Override
    public void onPayNow(Order order) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // A null parent is passed because the AlertDialog supplies the container for this view.
        View dialogView = inflater.inflate(R.layout.dialog_pay_order, null);

        TextView dialogTxtOrderId = dialogView.findViewById(R.id.dialogTxtOrderId);
        TextView dialogTxtAmount = dialogView.findViewById(R.id.dialogTxtAmount);
        EditText dialogEtAmount = dialogView.findViewById(R.id.dialogEtAmount);
        EditText dialogEtPhone = dialogView.findViewById(R.id.dialogEtPhone);

        MaterialButton dialogBtnCancel = dialogView.findViewById(R.id.dialogBtnCancel);
        MaterialButton dialogBtnSendStk = dialogView.findViewById(R.id.dialogBtnSendStk);

        // The id is zero-padded to at least three digits: 7 becomes "ORD-007" and 1234 stays
        // "ORD-1234".
        dialogTxtOrderId.setText(String.format(Locale.getDefault(), "ORD-%03d", order.orderId));
        dialogTxtAmount.setText(String.format(Locale.getDefault(), "KES %.2f", order.balanceAmount));
        // Locale.US keeps the point that Double.parseDouble reads. Both limits below are taken at
        // the two decimals shown, so the prefilled full balance passes even when rounded up.
        String fullBalance = String.format(Locale.US, "%.2f", order.balanceAmount);
        String fullRepayment = String.format(Locale.US, "%.2f", order.totalRepayment);
        dialogEtAmount.setText(fullBalance);
        dialogEtPhone.setText(farmerPhoneNumber);

        // setCancelable(false) stops the back button from closing the dialog, so it closes only
        // through Cancel or a Send that passes validation.
        AlertDialog mpesaDialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setCancelable(false)
                .create();

        dialogBtnCancel.setOnClickListener(v -> mpesaDialog.dismiss());

        // Checks run in order (empty, unparsable, not positive, over repayment, over balance, then
        // phone), and each failure marks its field and returns with the dialog open.
        dialogBtnSendStk.setOnClickListener(v -> {
            String amountInput = dialogEtAmount.getText().toString().trim();
            String rawPhoneInput = dialogEtPhone.getText().toString().trim();

            if (amountInput.isEmpty()) {
                dialogEtAmount.setError("Please enter a payment amount");
                dialogEtAmount.requestFocus();
                return;
            }

            double paymentAmount;
            try {
                paymentAmount = Double.parseDouble(amountInput);
            } catch (NumberFormatException e) {
                dialogEtAmount.setError("Enter a valid amount");
                dialogEtAmount.requestFocus();
                return;
            }

            if (paymentAmount <= 0) {
                dialogEtAmount.setError("Amount must be greater than KES 0.00");
                dialogEtAmount.requestFocus();
                return;
            }

            // For orders built by getRecentOrdersService the balance never exceeds the repayment,
            // so this message appears only when the amount is above both. With a repayment of
            // 1100.00 and a balance of 700.00, an amount of 1200 fails here, 800 fails the next
            // check and 700 passes. The messages print the raw double, such as 1100.0.
            if (paymentAmount > Double.parseDouble(fullRepayment)) {
                dialogEtAmount.setError("Amount exceeds total balance owed (KES " + order.totalRepayment + ")");
                dialogEtAmount.requestFocus();
                return;
            }

            if (paymentAmount > Double.parseDouble(fullBalance)) {
                dialogEtAmount.setError("Amount exceeds balance owed (KES " + order.balanceAmount + ")");
                dialogEtAmount.requestFocus();
                return;
            }

            if (rawPhoneInput.isEmpty()) {
                dialogEtPhone.setError("Please enter an M-Pesa phone number");
                dialogEtPhone.requestFocus();
                return;
            }

            // Normalize the number to the 254XXXXXXXXX format
            String cleanPhone = rawPhoneInput.replaceAll("\\s+", "").replaceAll("\\+", "");
            String standardizedPhone;

            if (cleanPhone.startsWith("254") && cleanPhone.length() == 12) {
                standardizedPhone = cleanPhone;
            } else if (
                    ((cleanPhone.startsWith("07") || cleanPhone.startsWith("01")) && cleanPhone.length() == 10)
            ) {
                standardizedPhone = "254" + cleanPhone.substring(1);
            } else if (
                    (cleanPhone.startsWith("7") || cleanPhone.startsWith("1")) && cleanPhone.length() == 9
            ) {
                standardizedPhone = "254" + cleanPhone;
            } else {
                dialogEtPhone.setError("Enter a valid M-Pesa phone number (07XXXXXXXX) or (01XXXXXXXX)");
                dialogEtPhone.requestFocus();
                return;
            }

            // The amount is printed as a raw double, so 700 shows as "700.0".
            Toast.makeText(requireContext(), "Initiating STK Push of KES " + paymentAmount + " to " + standardizedPhone, Toast.LENGTH_LONG).show();
            // The dialog closes before the request starts, and paymentService then shows its own
            // progress dialog.
            mpesaDialog.dismiss();
            paymentService(order.orderId, paymentAmount, standardizedPhone);
        });

        mpesaDialog.show();
    }

    /**
     * Sends the payment request in the background and reports the outcome in a success or error
     * dialog through Utils.
     */
    private void paymentService(int orderId, double paymentAmount, String mpesaPhoneNumber) {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Processing payment...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Same executor-and-handler pattern as getRecentOrdersService: shutdown below only stops
        // new tasks, so the queued request still runs.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.payOrder(orderId, paymentAmount, mpesaPhoneNumber);

            handler.post(() -> {
                if (!isAdded()) return;
                progressDialog.dismiss();
                // Success means only that the payment was initiated; neither the order list nor
                // the metrics are reloaded here.
                if (response.status == ApiStatus.SUCCESS) {
                    Utils.showSuccess((Activity) requireContext(), "Payment Initiated", "Your payment has been initiated successfully. Please complete the payment on your phone.");
                } else {
                    Utils.showError((Activity) requireContext(), "Payment Failed", "Failed to initiate payment: " + response.message);
                }
            });
        });
        executor.shutdown();
    }

}
