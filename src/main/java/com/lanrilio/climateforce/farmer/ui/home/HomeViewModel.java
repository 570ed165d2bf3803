/*
 * Loads the farmer's dashboard totals off the main thread and exposes them, with a loading flag
 * and an error text, as LiveData. loadFarmerMetrics sets the flag, fetches on a fresh
 * single-thread executor and posts back to the main looper, where setValue may be called. On
 * success it publishes a DashboardMetrics read from four upper-case JSON keys and clears the
 * error; otherwise it sets an error message. The values sit in the view model, so they outlive a
 * recreated fragment view.
 */
package com.lanrilio.climateforce.farmer.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrilio.climateforce.farmer.model.DashboardMetrics;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class HomeViewModel extends ViewModel {

    /**
     * No initial value, so observers receive nothing until the first successful load.
     */
    private final MutableLiveData<DashboardMetrics> farmerMetrics = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>(null);

    public LiveData<DashboardMetrics> getFarmerMetrics() { return farmerMetrics; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    public void loadFarmerMetrics(String farmerId) {
        isLoading.setValue(true);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.getFarmerMetrics(Integer.parseInt(farmerId));

            handler.post(() -> {
                // The flag is cleared before either branch, so it ends false after success, a
                // parse failure or a failed request.
                isLoading.setValue(false);
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONObject dataObj = new JSONObject(response.data);

                        // A missing key throws a JSONException, caught below, and the previous
                        // metrics remain published.
                        int totalOrders = dataObj.getInt("TOTAL_APPROVED_ORDERS");
                        double totalOrderAmount = dataObj.getDouble("TOTAL_ORDER_VALUE");
                        double outstandingBalance = dataObj.getDouble("OUTSTANDING_BALANCE");
                        double totalCredit = dataObj.getDouble("TOTAL_CREDIT");

                        DashboardMetrics metrics = new DashboardMetrics(totalOrders, totalOrderAmount, outstandingBalance, totalCredit);
                        farmerMetrics.setValue(metrics);
                        // A success clears an earlier error, so later observers aren't shown it
                        // again.
                        errorMessage.setValue(null);
                    } catch (Exception e) {
                        Log.e("AgrodealerHomeVM", "Error parsing metrics response", e);
                        errorMessage.setValue("Failed to parse metrics data");
                    }
                } else {
                    // A null server message is replaced with a generic one so observers never
                    // toast null.
                    errorMessage.setValue(response.message != null ? response.message : "An error occurred while fetching metrics");
                }
            });
        });
        executor.shutdown();
    }

}
