/*
 * Loads the signed-in farmer's orders from the server into a list and handles the pay action for
 * one order. onCreateView reads the farmer id and phone from the "pref" preferences, wires
 * orderList to an OrderAdapter and starts getOrdersService. That method fetches on a worker
 * thread, then parses on the main thread into Order and OrderProduct objects and refreshes the
 * adapter. When the adapter calls onPayNow, a dialog checks the amount and phone number, and
 * paymentService sends the payment request.
 */
package com.lanrilio.climateforce.farmer.ui.orders;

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

/**
 * Implements OrderActions so the adapter can call back here when a row's button is pressed. Of the
 * three callbacks, only onPayNow does anything.
 */
public class OrdersFragment extends Fragment implements OrderActions {

    RecyclerView rvOrders;
    /**
     * The same list object is handed to the adapter, so it is always cleared and refilled in
     * place, never replaced, or the adapter would keep showing the old list.
     */
    ArrayList<Order> orderList;
    OrderAdapter orderAdapter;
    SharedPreferences sharedPreferences;
    /**
     * Both values are filled from preferences in onCreateView. The phone number only prefills the
     * payment dialog.
     */
    private String farmerId= "", farmerPhoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_farmer_orders, container, false);

        // Initialize shared preferences
        sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // getOrdersService passes this stored id through Integer.parseInt, so it is expected to
        // hold a decimal number.
        farmerId = sharedPreferences.getString("farmer_id", "");
        farmerPhoneNumber = sharedPreferences.getString("phone", "");

        rvOrders = root.findViewById(R.id.rvOrders);
        orderList = new ArrayList<>();
        // The "farmer" string tells the adapter which role is viewing, and this fragment receives
        // its row actions.
        orderAdapter = new OrderAdapter(orderList, "farmer", this);
        rvOrders.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvOrders.setAdapter(orderAdapter);

        // Load orders from API
        getOrdersService();

        return root;
    }

    /**
     * Shows a dialog that cannot be cancelled, runs the network call on a background thread, and
     * posts the result back to the main thread, where the list is rebuilt.
     */
    private void getOrdersService(){

        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading orders...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Calling shutdown at the end of this method still lets the queued task run. The thread
        // ends once that task finishes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.getFarmerOrders(Integer.parseInt(farmerId));

            // Views and the adapter may only be touched on the main thread, so all parsing and UI
            // work is posted to the main looper.
            handler.post(() -> {
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                progressDialog.dismiss();
                // On a non-success status the current list is left as it was. The failure is only
                // logged, and the user sees no message.
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONArray ordersArray = new JSONArray(response.data);
                        // The list is cleared only after the response parses as a JSON array, so a
                        // malformed body leaves the previous orders on screen. A failure inside
                        // the loop leaves a partly filled list, which the catch below shows.
                        orderList.clear();

                        for (int i = 0; i < ordersArray.length(); i++) {
                            JSONObject orderObj = ordersArray.getJSONObject(i);

                            int orderId = orderObj.getInt("order_id");
                            int agrodealerId = orderObj.getInt("agrodealer_id");
                            // This local farmerId hides the field for the rest of the loop, so the
                            // Order gets the id sent by the server.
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

                            // Map admin approval text to a status code (0 for unknown values)
                            int adminApprovalStatus = 0;
                            // The comparisons are case-sensitive, so "approved" in lower case maps
                            // to 0, the same as Pending. A missing key throws and ends parsing in
                            // the catch.
                            String adminApproval = orderObj.getString("admin_approval");
                            if ("Pending".equals(adminApproval)) adminApprovalStatus = 0;
                            else if ("Approved".equals(adminApproval)) adminApprovalStatus = 1;
                            else if ("Rejected".equals(adminApproval)) adminApprovalStatus = 2;

                            // Example: total_repayment 1150 with partial_payment_amount 400 gives
                            // paid 400 and balance 750. A payment of 1200 gives balance 0 rather
                            // than -50.
                            double paidAmount = 0;
                            double balanceAmount = totalRepayment;
                            // isNull is true both for a missing key and for a JSON null. In either
                            // case paid stays 0 and the balance is the full repayment.
                            if (!orderObj.isNull("partial_payment_amount")) {
                                paidAmount = orderObj.getDouble("partial_payment_amount");

                                // If amount paid equals or exceeds total repayment, balance is 0
                                if (paidAmount >= totalRepayment) {
                                    balanceAmount = 0;
                                } else {
                                    balanceAmount = totalRepayment - paidAmount;
                                }
                            }

                            // An empty items array still yields an Order, with an empty product
                            // list.
                            JSONArray itemsArray = orderObj.getJSONArray("items");
                            ArrayList<OrderProduct> orderProductsList = new ArrayList<>();
                            for (int j = 0; j < itemsArray.length(); j++) {
                                JSONObject itemObj = itemsArray.getJSONObject(j);

                                int orderProductId = itemObj.getInt("id");
                                int productId = itemObj.getInt("product_id");
                                String productName  = itemObj.getString("product_name");
                                int quantity = itemObj.getInt("quantity");
                                double pricePerUnit = itemObj.getDouble("unit_price");
                                double totalPrice = itemObj.getDouble("total_price");

                                OrderProduct product = new OrderProduct(orderProductId, productId, productName, quantity, pricePerUnit, totalPrice);
                                orderProductsList.add(product);
                            }

                            // The constructor takes its arguments by position, so they must keep
                            // this order. For example, paidAmount comes before balanceAmount.
                            Order order = new Order(orderId, agrodealerId,
                                    farmerId, farmerName,
                                    agrodealerStatus, adminApprovalStatus, paid,
                                    totalAmount, interestRate, repaymentPeriod,
                                    interestAmount, totalRepayment,
                                    paidAmount, balanceAmount,
                                    orderProductsList, dateCreated);
                            orderList.add(order);

                        }
                        // The whole list has been replaced, so every row is rebound instead of
                        // notifying single positions.
                        orderAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        // The list may already have been cleared and partly refilled before the
                        // error, so the adapter is told to redraw to match it.
                        orderAdapter.notifyDataSetChanged();
                        Log.e("FarmersOrdersFragment", "Error parsing orders data", e);
                        Toast.makeText(requireContext(), "Error parsing orders data", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Log.d("FailedLoadOrders", response.message);
                }
            });
        });
        executor.shutdown();
    }

    @Override
    public void onApprove(Order order) {

    }

    @Override
    public void onReject(Order order) {

    }

    /**
     * Builds the payment dialog for one order. Validation happens on the send button, and the
     * dialog stays open with a field error until every check passes. Only then is paymentService
     * called.
     */
    @Override
    public void onPayNow(Order order) {
        // The parent is null because the AlertDialog supplies the container when setView attaches
        // the layout.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pay_order, null);

        // Get views from dialog
        TextView dialogTxtOrderId = dialogView.findViewById(R.id.dialogTxtOrderId);
        TextView dialogTxtAmount = dialogView.findViewById(R.id.dialogTxtAmount);
        EditText dialogEtAmount = dialogView.findViewById(R.id.dialogEtAmount);
        EditText dialogEtPhone = dialogView.findViewById(R.id.dialogEtPhone);
        MaterialButton dialogBtnCancel = dialogView.findViewById(R.id.dialogBtnCancel);
        MaterialButton dialogBtnSendStk = dialogView.findViewById(R.id.dialogBtnSendStk);

        // Prefill info
        dialogTxtOrderId.setText(String.format(Locale.getDefault(), "ORD-%03d", order.orderId));
        // Order 7 shows as ORD-007 above, and 1234 as ORD-1234. This label uses the default
        // locale, so it may show a comma decimal, unlike the Locale.US text in the amount field.
        dialogTxtAmount.setText(String.format(Locale.getDefault(), "KES %.2f", order.balanceAmount));
        // Prefilled with the full balance so paying everything needs no typing. Locale.US keeps
        // the point that Double.parseDouble reads, and the check below takes the same two decimals.
        String fullBalance = String.format(Locale.US, "%.2f", order.balanceAmount);
        dialogEtAmount.setText(fullBalance);
        // If no phone is stored, the field is empty and the empty-phone check below asks for one.
        dialogEtPhone.setText(farmerPhoneNumber);

        // Build dialog
        AlertDialog mpesaDialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .setCancelable(false)
                .create();

        // Cancel button
        dialogBtnCancel.setOnClickListener(v -> mpesaDialog.dismiss());

        // Send STK Push button
        dialogBtnSendStk.setOnClickListener(v -> {
            // Trimming stops surrounding spaces from breaking the number parse and the phone
            // prefix checks below.
            String amountInput = dialogEtAmount.getText().toString().trim();
            String rawPhoneInput = dialogEtPhone.getText().toString().trim();

            // Validate Amount
            if (amountInput.isEmpty()) {
                dialogEtAmount.setError("Please enter a payment amount");
                dialogEtAmount.requestFocus();
                return;
            }

            double paymentAmount;
            try {
                // Input with a thousands separator, such as "1,500", throws here and is reported
                // as invalid.
                paymentAmount = Double.parseDouble(amountInput);
            } catch (NumberFormatException e) {
                dialogEtAmount.setError("Enter a valid amount");
                dialogEtAmount.requestFocus();
                return;
            }

            // Zero and negative amounts are rejected, so a partial payment must be at least some
            // positive amount.
            if (paymentAmount <= 0) {
                dialogEtAmount.setError("Amount must be greater than KES 0.00");
                dialogEtAmount.requestFocus();
                return;
            }

            // The amount is compared with the balance at the two decimals shown, so the prefill
            // always passes even where rounding put it slightly above the exact balance.
            if (paymentAmount > Double.parseDouble(fullBalance)) {
                // The message joins the unrounded double, so 749.996 appears as is, not as the
                // two-decimal label.
                dialogEtAmount.setError("Amount exceeds balance owed (KES " + order.balanceAmount + ")");
                dialogEtAmount.requestFocus();
                return;
            }

            // Validate Phone Number
            if (rawPhoneInput.isEmpty()) {
                dialogEtPhone.setError("Please enter an M-Pesa phone number");
                dialogEtPhone.requestFocus();
                return;
            }

            // Clean phone input (remove spaces or '+')
            rawPhoneInput = rawPhoneInput.replaceAll("\\s+", "").replaceAll("\\+", "");
            String standardizedPhone;

            // Spaces and '+' were already removed, so "+254 712 345 678" becomes "254712345678"
            // and passes here. "0712345678" becomes "254712345678" in the next branch. "712345678"
            // gets "254" added in the third branch.
            if (rawPhoneInput.startsWith("254") && rawPhoneInput.length() == 12) {
                // Already in good format
                standardizedPhone = rawPhoneInput;
            } else if ((rawPhoneInput.startsWith("07") || rawPhoneInput.startsWith("01")) && rawPhoneInput.length() == 10) {
                // Convert to 254XXXXXXXXX
                standardizedPhone = "254" + rawPhoneInput.substring(1);
            } else if ((rawPhoneInput.startsWith("7") || rawPhoneInput.startsWith("1")) && rawPhoneInput.length() == 9) {
                // Convert to 254XXXXXXXXX
                standardizedPhone = "254" + rawPhoneInput;
            } else {
                // Any other form is rejected, such as an 11-digit number or a 10-digit number
                // starting "02".
                dialogEtPhone.setError("Enter a valid M-Pesa phone number (07XXXXXXXX) or (01XXXXXXXX)");
                dialogEtPhone.requestFocus();
                return;
            }

            // Final success feedback
            Toast.makeText(requireContext(), "Initiating STK Push of KES " + paymentAmount + " to " + standardizedPhone, Toast.LENGTH_LONG).show();
            // The input dialog closes first, so only the progress dialog from paymentService stays
            // on screen.
            mpesaDialog.dismiss();
            // The phone number passed on is always the 12-digit form starting with 254 built
            // above.
            paymentService(order.orderId, paymentAmount, standardizedPhone);
        });

        mpesaDialog.show();
    }

    /**
     * Sends the payment request for one order on a background thread, behind a dialog that cannot
     * be cancelled. The outcome is shown on the main thread as a success or error dialog through
     * Utils.
     */
    private void paymentService(int orderId, double amount, String phoneNumber){

        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Processing payment...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // A new single-thread executor is created for each payment and shut down once its task
        // ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // A success status means the request was accepted. The user still finishes the payment
            // on the phone, and the order list is not reloaded here.
            ApiResponse<String> response = Api.payOrder(orderId, amount, phoneNumber);

            handler.post(() -> {
                // requireContext throws once the fragment is detached, so this check must run
                // before the casts below.
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    Utils.showSuccess((Activity) requireContext(), "Payment Initiated", "Your payment has been initiated successfully. Please complete the payment on your phone.");
                } else {
                    // The cast assumes the fragment's context is an Activity, which holds while it
                    // is attached to one, as the check above ensures.
                    Utils.showError((Activity) requireContext(), "Payment Failed", "Failed to initiate payment: " + response.message);
                }
            });
        });
        // Shutdown stops new tasks only. The payment request already queued still runs to
        // completion.
        executor.shutdown();
    }
}
