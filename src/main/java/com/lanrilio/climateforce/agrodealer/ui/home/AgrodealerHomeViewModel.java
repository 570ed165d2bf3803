/*
 * Loads the agrodealer's dashboard counters off the main thread and publishes them through
 * LiveData that outlive a rebuilt view. A load sets the loading flag and fetches the metrics on a
 * fresh executor. Then, on the main thread, it clears the flag and publishes either a
 * DashboardMetrics built from the JSON reply or an error text. Observers reach the results only
 * through the read-only LiveData getters.
 */
package com.lanrilio.climateforce.agrodealer.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanrilio.climateforce.agrodealer.model.DashboardMetrics;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class AgrodealerHomeViewModel extends ViewModel {
    private final MutableLiveData<DashboardMetrics> agrodealerMetrics = new MutableLiveData<>();
    /**
     * Starts false and is true only between the start of a load and the handling of its result.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Starts null, so an observer that ignores null shows nothing until a load fails.
     */
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>(null);

    public LiveData<DashboardMetrics> getAgrodealerMetrics() {
        return agrodealerMetrics;
    }

    public LiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Must be called on the main thread, because LiveData.setValue is only allowed there; the
     * result is also set through setValue, by way of a main-looper Handler.
     */
    public void loadAgrodealerMetrics(String agrodealerId) {
        isLoading.setValue(true);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            // Integer.parseInt throws here on an empty or non-numeric id.
            ApiResponse<String> response = Api.getAgrodealerMetrics(Integer.parseInt(agrodealerId));

            handler.post(() -> {
                isLoading.setValue(false);
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONObject dataObj = new JSONObject(response.data);

                        int totalFarmers = dataObj.getInt("TOTAL_FARMERS");
                        // The dashboard's total-orders figure is the count of approved orders, not
                        // of all orders.
                        int totalOrders = dataObj.getInt("TOTAL_APPROVED_ORDERS");
                        int pendingOrders = dataObj.getInt("TOTAL_PENDING_ORDERS");
                        double totalSalesAmount = dataObj.getDouble("TOTAL_ORDER_VALUE");

                        DashboardMetrics metrics = new DashboardMetrics(totalFarmers, totalOrders, pendingOrders, totalSalesAmount);
                        agrodealerMetrics.setValue(metrics);
                        // A success clears an earlier error, so later observers aren't shown it
                        // again.
                        errorMessage.setValue(null);
                    } catch (Exception e) {
                        Log.e("AgrodealerHomeVM", "Error parsing metrics response", e);
                        // Any missing key or non-numeric value lands here, and the last published
                        // metrics stay unchanged.
                        errorMessage.setValue("Failed to parse metrics data");
                    }
                } else {
                    // Falls back to fixed text when the reply has no message, so observers never
                    // get null for a failed request.
                    errorMessage.setValue(response.message != null ?
                            response.message : "An error occurred while fetching metrics");
                }
            });
        });
        executor.shutdown();
    }
}
