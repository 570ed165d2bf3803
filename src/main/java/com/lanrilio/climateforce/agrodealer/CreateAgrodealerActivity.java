/*
 * Registers an agrodealer. Each pick button records which slot it fills and launches the system
 * content picker; the picker's callback copies the chosen image into the cache and previews it.
 * Submit checks that every field is filled and every slot holds a file. createAgrodealerService
 * then runs uploadPictures and the create call on one worker thread and posts the outcome back.
 * The county list and uploadPictures are public static, so farmer registration reuses them.
 */
package com.lanrilio.climateforce.agrodealer;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.lanrilio.climateforce.databinding.ActivityCreateAgrodealerBinding;
import com.lanrilio.climateforce.network.Api;
import com.lanrilio.climateforce.network.ApiResponse;
import com.lanrilio.climateforce.network.ApiStatus;
import com.lanrilio.climateforce.utils.Utils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Agrodealer registration: the form, three pictures (photo, front and back of the ID) uploaded
 * first, then the account created with the file names the uploads returned.
 */
public class CreateAgrodealerActivity extends AppCompatActivity {
    /**
     * County names in alphabetical order for the county drop-down; farmer registration reads the
     * same array.
     */
    public static final String[] COUNTIES = {"Baringo", "Bomet", "Bungoma", "Busia", "Elgeyo-Marakwet", "Embu",
            "Garissa", "Homa Bay", "Isiolo", "Kajiado", "Kakamega", "Kericho", "Kiambu", "Kilifi", "Kirinyaga",
            "Kisii", "Kisumu", "Kitui", "Kwale", "Laikipia", "Lamu", "Machakos", "Makueni", "Mandera", "Marsabit",
            "Meru", "Migori", "Mombasa", "Murang'a", "Nairobi", "Nakuru", "Nandi", "Narok", "Nyamira", "Nyandarua",
            "Nyeri", "Samburu", "Siaya", "Taita-Taveta", "Tana River", "Tharaka-Nithi", "Trans Nzoia", "Turkana",
            "Uasin Gishu", "Vihiga", "Wajir", "West Pokot"};

    ActivityCreateAgrodealerBinding binding;
    /**
     * Photo, front of the ID and back of the ID, in that order; an entry stays null until its
     * picture is picked.
     */
    File[] pictures = new File[3];
    /**
     * The slot (0 to 2) being picked. It is set just before the picker launches and read in the
     * callback, so only one pick at a time is tracked.
     */
    int pickingPicture;
    ActivityResultLauncher<String> pickImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateAgrodealerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.etCounty.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, COUNTIES));

        ImageView[] previews = {binding.imgAgrodealerPreview, binding.imgFrontIdPreview, binding.imgBackIdPreview};
        // Registered in onCreate, before the activity starts, as the activity result API requires.
        pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A null uri means the picker closed without a choice; the slot keeps its earlier
            // picture.
            if (uri == null) {
                return;
            }
            try {
                // Each slot has a fixed cache name, so slot 1 always becomes
                // agrodealer_picture_1.jpg, and picking again for that slot reuses the name.
                pictures[pickingPicture] = Utils.copyToCache(this, uri, "agrodealer_picture_" + pickingPicture + ".jpg");
                previews[pickingPicture].setImageURI(Uri.fromFile(pictures[pickingPicture]));
            } catch (Exception e) {
                Log.e("ERROR", Log.getStackTraceString(e));
                Toast.makeText(this, "Unable to read the picture", Toast.LENGTH_SHORT).show();
            }
        });
        binding.btnUploadAgrodealerPhoto.setOnClickListener(v -> pickPicture(0));
        binding.btnUploadFrontId.setOnClickListener(v -> pickPicture(1));
        binding.btnUploadBackId.setOnClickListener(v -> pickPicture(2));

        binding.btnSubmit.setOnClickListener(v -> {
            // The order here follows createAgrodealer's arguments below, from form[0], the name,
            // to form[8], the owner's phone.
            EditText[] fields = {binding.etName, binding.etEmail, binding.etPhone, binding.etPassword, binding.etCounty,
                    binding.etAddress, binding.etStartDate, binding.etOwnerName, binding.etOwnerPhone};
            String[] form = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                form[i] = fields[i].getText().toString().trim();
                // Stops at the first empty field, so only one field error is shown.
                if (form[i].isEmpty()) {
                    fields[i].setError("This field is required");
                    return;
                }
            }
            // Pictures are checked after the text fields, so this message appears only once the
            // form is complete.
            if (pictures[0] == null || pictures[1] == null || pictures[2] == null) {
                Utils.showError(this, "Error!", "Please upload your photo and both sides of the ID");
                return;
            }
            createAgrodealerService(form);
        });
    }

    private void pickPicture(int picture) {
        pickingPicture = picture;
        pickImage.launch("image/*");
    }

    private void createAgrodealerService(String[] form) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Creating account...");
        dialog.setCancelable(false);
        dialog.show();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            // The uploads run first on this worker thread, because creating the account needs the
            // file names the server returns.
            ApiResponse<String[]> uploads = uploadPictures(this, pictures);
            if (uploads.status != ApiStatus.SUCCESS) {
                handler.post(() -> {
                    dialog.dismiss();
                    Utils.showError(this, "Upload Failed", uploads.message);
                });
                // Returning here skips the create call, so no account is requested when any upload
                // fails.
                return;
            }
            String[] fileNames = uploads.data;
            String result = Api.createAgrodealer(form[0], form[1], form[2], form[3], form[4], form[5], form[6],
                    form[7], form[8], fileNames[0], fileNames[1], fileNames[2]);

            handler.post(() -> {
                dialog.dismiss();
                try {
                    // Parsed twice, as at sign-in, because the reply's body field is itself JSON
                    // text.
                    JSONObject bodyObj = new JSONObject(new JSONObject(result).getString("body"));
                    if (bodyObj.getString("STATUS").equals("1")) {
                        Toast.makeText(this, "Account created. Sign in to continue", Toast.LENGTH_LONG).show();
                        // Finishing returns to the sign-in screen that opened this form.
                        finish();
                    } else {
                        Utils.showError(this, "Error!", bodyObj.getString("DESCRIPTION"));
                    }
                } catch (Exception e) {
                    Log.e("ERROR", Log.getStackTraceString(e));
                    Utils.showError(this, "Error!", "Unable to complete request");
                }
            });
        });
        executorService.shutdown();
    }

    /**
     * Uploads the photo and both sides of the ID in turn and returns the file names the server
     * gave them; the first failed upload ends it with that upload's message.
     */
    public static ApiResponse<String[]> uploadPictures(Context context, File[] pictures) {
        // Upload types by index. The pictures array must use the same photo, front, back order and
        // hold at most three entries, or fileTypes[i] goes out of range.
        String[] fileTypes = {"photo", "front_id", "back_id"};
        String[] fileNames = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            ApiResponse<String> upload = Api.uploadFile(context, pictures[i], fileTypes[i]);
            if (upload.status != ApiStatus.SUCCESS) {
                // Later pictures are not attempted, and the returned data is null.
                return new ApiResponse<>(ApiStatus.ERROR, upload.message, null);
            }
            fileNames[i] = upload.data;
        }
        // On success the names line up with the input, so fileNames[2] belongs to the back of the
        // ID.
        return new ApiResponse<>(ApiStatus.SUCCESS, "Uploaded", fileNames);
    }
}
