/*
 * Lists the farmers registered under the signed-in agrodealer. When the view is created it reads
 * the dealer id from the "pref" preferences and binds an adapter to a list, then starts one
 * background request. The reply is handed back to the main thread and parsed from a JSON array
 * into Farmer objects that refill that same list, and then the adapter is told to redraw. A
 * progress dialog that cannot be cancelled covers the screen until the reply is handled.
 */
package com.lanrilio.climateforce.agrodealer.ui.farmers;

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
import com.lanrilio.climateforce.agrodealer.adapters.FarmerAdapter;
import com.lanrilio.climateforce.model.Farmer;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgrodealerFarmersFragment extends Fragment {
    SharedPreferences sharedPreferences;
    /**
     * Empty until onCreateView reads it, and each request parses it with Integer.parseInt, which
     * throws NumberFormatException on the empty default, so a numeric id must already be stored
     * under "agrodealer_id".
     */
    String agrodealerId = "";

    RecyclerView rvFarmers;
    /**
     * Given to the adapter at creation; the fragment only changes it in place with clear and add,
     * so the reference the adapter received stays the one being filled.
     */
    ArrayList<Farmer> farmerList;
    FarmerAdapter farmerAdapter;

    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_agrodealer_farmers, container, false);

        sharedPreferences = requireContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
        agrodealerId = sharedPreferences.getString("agrodealer_id", "");

        rvFarmers = root.findViewById(R.id.rvFarmers);

        rvFarmers.setLayoutManager(new LinearLayoutManager(requireContext()));
        farmerList = new ArrayList<>();
        farmerAdapter = new FarmerAdapter(farmerList);
        rvFarmers.setAdapter(farmerAdapter);

        // Runs on every view creation, so coming back to this screen downloads the list again.
        getFarmersService();

        return root;
    }

    private void getFarmersService() {
        ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading farmers...");
        // Cannot be cancelled, so the back key does not close it; only the posted result dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Each call gets its own single-thread executor to keep the network call off the main
        // thread; shutdown below lets the queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so the posted block can touch views and the adapter.
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealerFarmers(Integer.parseInt(agrodealerId));

            handler.post(() -> {
                // A fragment detached meanwhile (by rotation, say) has no screen left to update.
                if (!isAdded()) return;
                progressDialog.dismiss();
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONArray farmersArray = new JSONArray(response.data);

                        // Emptying first means a reload replaces the rows instead of appending
                        // duplicates.
                        farmerList.clear();


                        for (int i = 0; i < farmersArray.length(); i++) {
                            JSONObject farmerObj = farmersArray.getJSONObject(i);

                            int farmerId = farmerObj.getInt("farmer_id");
                            String name = farmerObj.getString("name");
                            String idNumber = farmerObj.getString("id_number");
                            String phone = farmerObj.getString("phone");
                            String county = farmerObj.getString("county");
                            String ward = farmerObj.getString("ward");
                            String valueChain = farmerObj.getString("value_chain");
                            double acreage = farmerObj.getDouble("acreage");
                            int age = farmerObj.getInt("age");
                            String gender = farmerObj.getString("gender");

                            // The agrodealer id comes from the stored preference, not from the
                            // record, and the argument order differs from the read order: idNumber
                            // is second, and phone follows acreage.
                            Farmer farmer = new Farmer(
                                    farmerId, idNumber, Integer.parseInt(agrodealerId),
                                    name, gender, age, valueChain, acreage, phone, county, ward
                            );

                            farmerList.add(farmer);
                        }

                        farmerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // A missing key or wrong type in any record lands here, so the list keeps
                        // the farmers parsed before the failing one and this refresh shows that
                        // partial list.
                        farmerAdapter.notifyDataSetChanged();
                        Log.e("AgrodealerFarmersFragment", "Error parsing response: " + e.getMessage());
                        Toast.makeText(requireContext(), "Error loading farmers", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The message is joined as is, so a null response.message shows as the text
                    // "null".
                    Toast.makeText(requireContext(), "Failed to load farmers: " + response.message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        executor.shutdown();
    }
}
