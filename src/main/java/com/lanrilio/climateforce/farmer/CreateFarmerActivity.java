/*
 * Registers a farmer. Besides the fields and three pictures, picking a county clears the chosen
 * agrodealer and loads that county's dealers on a worker thread into two parallel lists that feed
 * the agrodealer drop-down. Submit checks every field, parses the farm size as a number, maps the
 * dealer name back to its id and requires all three pictures. createFarmerService then reuses the
 * agrodealer screen's uploadPictures and sends the farmer together with the uploaded file names. A
 * failed step stops with a field error or a dialog.
 */
package com.lanrilio.climateforce.farmer;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lanrilio.climateforce.agrodealer.CreateAgrodealerActivity;
import com.lanrilio.climateforce.databinding.ActivityCreateFarmerBinding;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Farmer registration: as the agrodealer's, plus the agrodealer the farmer buys from, chosen among
 * the dealers of the selected county.
 */
public class CreateFarmerActivity extends AppCompatActivity {
    ActivityCreateFarmerBinding binding;
    /**
     * Photo, front of the ID and back of the ID by index, the order uploadPictures expects; each
     * entry is null until picked.
     */
    File[] pictures = new File[3];
    /**
     * The slot the open picker will fill, set by pickPicture just before launch.
     */
    int pickingPicture;
    ActivityResultLauncher<String> pickImage;

    /**
     * Parallel lists: entry i of each is the same agrodealer of the chosen county.
     */
    List<String> agrodealerIds = new ArrayList<>();
    List<String> agrodealerNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateFarmerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.etCounty.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, CreateAgrodealerActivity.COUNTIES));
        binding.etGender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new String[]{"Male", "Female"}));
        binding.etValueChain.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line,
                new String[]{"Maize", "Beans", "Potatoes", "Dairy", "Poultry", "Horticulture", "Coffee", "Tea"}));
        // Runs when a county is picked from the drop-down. The dealer box is emptied at once, and
        // the new names arrive later from the server.
        binding.etCounty.setOnItemClickListener((parent, view, position, id) -> {
            binding.etAgrodealer.setText("");
            loadAgrodealersService(binding.etCounty.getText().toString());
        });

        ImageView[] previews = {binding.imgFarmerPreview, binding.imgFrontIdPreview, binding.imgBackIdPreview};
        pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri == null) {
                return;
            }
            try {
                // Fixed cache names per slot, such as farmer_picture_0.jpg for slot 0, distinct
                // from the agrodealer form's names.
                pictures[pickingPicture] = Utils.copyToCache(this, uri, "farmer_picture_" + pickingPicture + ".jpg");
                previews[pickingPicture].setImageURI(Uri.fromFile(pictures[pickingPicture]));
            } catch (Exception e) {
                Log.e("ERROR", Log.getStackTraceString(e));
                Toast.makeText(this, "Unable to read the picture", Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnUploadFarmerPhoto.setOnClickListener(v -> pickPicture(0));
        binding.btnUploadFrontId.setOnClickListener(v -> pickPicture(1));
        binding.btnUploadBackId.setOnClickListener(v -> pickPicture(2));

        binding.btnSubmit.setOnClickListener(v -> {
            // The order follows createFarmer's arguments: form[8] is the farm size, form[9] the
            // county and form[10] the ward.
            EditText[] fields = {binding.etName, binding.etEmail, binding.etPhone, binding.etPassword, binding.etIdNumber,
                    binding.etGender, binding.etAge, binding.etValueChain, binding.etFarmSize, binding.etCounty, binding.etWard};
            String[] form = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                form[i] = fields[i].getText().toString().trim();
                if (form[i].isEmpty()) {
                    fields[i].setError("This field is required");
                    return;
                }
            }
            double acreage;
            try {
                // The farm size must parse as a double, so "2.5" is accepted and "two" gets a
                // field error.
                acreage = Double.parseDouble(form[8]);
            } catch (NumberFormatException e) {
                binding.etFarmSize.setError("Enter the farm size in acres");
                return;
            }
            // The dealer text must equal a loaded name exactly. Its index then picks the id from
            // the parallel list, so the third name gives agrodealerIds.get(2); if two dealers
            // share a name, the first one is used.
            int position = agrodealerNames.indexOf(binding.etAgrodealer.getText().toString());
            if (position == -1) {
                binding.etAgrodealer.setError("Select your agrodealer");
                return;
            }
            if (pictures[0] == null || pictures[1] == null || pictures[2] == null) {
                Utils.showError(this, "Error!", "Please upload your photo and both sides of the ID");
                return;
            }
            // The id is stored as text and turned into an int here.
            createFarmerService(Integer.parseInt(agrodealerIds.get(position)), form, acreage);
        });
    }

    private void pickPicture(int picture) {
        pickingPicture = picture;
        pickImage.launch("image/*");
    }

    private void loadAgrodealersService(String county) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String> response = Api.getAgrodealersByCounty(county);

            // The lists change only on the main thread, the same thread the submit handler reads
            // them on.
            handler.post(() -> {
                // The lists are cleared before parsing, so a failed load leaves them empty and no
                // dealer name can match.
                agrodealerIds.clear();
                agrodealerNames.clear();
                if (response.status == ApiStatus.SUCCESS) {
                    try {
                        JSONArray agrodealers = new JSONArray(response.data);
                        for (int i = 0; i < agrodealers.length(); i++) {
                            JSONObject obj = agrodealers.getJSONObject(i);
                            agrodealerIds.add(obj.getString("agrodealer_id"));
                            agrodealerNames.add(obj.getString("name"));
                        }
                    } catch (Exception e) {
                        Log.e("ERROR", Log.getStackTraceString(e));
                    }
                } else {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
                }
                // A new adapter is set each time, built from the rebuilt names list.
                binding.etAgrodealer.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, agrodealerNames));
            });
        });
        executorService.shutdown();
    }

    private void createFarmerService(int agrodealerId, String[] form, double acreage) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Creating account...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            ApiResponse<String[]> uploads = CreateAgrodealerActivity.uploadPictures(this, pictures);
            // A null response marks a failed upload: the create call is skipped and the upload's
            // message is shown instead.
            ApiResponse<String> response = uploads.status != ApiStatus.SUCCESS ? null
                    : Api.createFarmer(agrodealerId, form[0], form[1], form[2], form[3], form[4], form[5], form[6],
                    form[7], acreage, form[9], form[10], uploads.data[0], uploads.data[1], uploads.data[2]);

            handler.post(() -> {
                dialog.dismiss();
                if (response == null) {
                    Utils.showError(this, "Upload Failed", uploads.message);
                } else if (response.status == ApiStatus.SUCCESS) {
                    Toast.makeText(this, "Account created. Sign in to continue", Toast.LENGTH_LONG).show();
                    // Finishing returns to the screen that opened registration.
                    finish();
                } else {
                    Utils.showError(this, "Error!", response.message);
                }
            });
        });
        executorService.shutdown();
    }
}
