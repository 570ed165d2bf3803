/*
 * Binds the create-farmer form layout, giving typed fields for its upload buttons, text inputs,
 * dropdown-style AutoCompleteTextView inputs and image previews. Callers either inflate, which
 * creates the view tree and then binds it, or call bind on a root they already have. bind checks
 * each child in a set order and throws on the first one it cannot find, so a returned instance
 * always has every field filled. Fields are final and never reassigned after construction.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrilio.climateforce.R;

public final class ActivityCreateFarmerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnUploadBackId;

  @NonNull
  public final Button btnUploadFarmerPhoto;

  @NonNull
  public final Button btnUploadFrontId;

  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final AutoCompleteTextView etAgrodealer;

  @NonNull
  public final AutoCompleteTextView etCounty;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFarmSize;

  @NonNull
  public final AutoCompleteTextView etGender;

  @NonNull
  public final TextInputEditText etIdNumber;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final AutoCompleteTextView etValueChain;

  @NonNull
  public final TextInputEditText etWard;

  @NonNull
  public final ImageView imgBackIdPreview;

  @NonNull
  public final ImageView imgFarmerPreview;

  @NonNull
  public final ImageView imgFrontIdPreview;

  @NonNull
  public final ScrollView main;

  /**
   * Reached only from bind, after every view has been found non-null.
   */
  private ActivityCreateFarmerBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull Button btnUploadBackId, @NonNull Button btnUploadFarmerPhoto,
      @NonNull Button btnUploadFrontId, @NonNull TextInputEditText etAge,
      @NonNull AutoCompleteTextView etAgrodealer, @NonNull AutoCompleteTextView etCounty,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFarmSize,
      @NonNull AutoCompleteTextView etGender, @NonNull TextInputEditText etIdNumber,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPhone, @NonNull AutoCompleteTextView etValueChain,
      @NonNull TextInputEditText etWard, @NonNull ImageView imgBackIdPreview,
      @NonNull ImageView imgFarmerPreview, @NonNull ImageView imgFrontIdPreview,
      @NonNull ScrollView main) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnUploadBackId = btnUploadBackId;
    this.btnUploadFarmerPhoto = btnUploadFarmerPhoto;
    this.btnUploadFrontId = btnUploadFrontId;
    this.etAge = etAge;
    this.etAgrodealer = etAgrodealer;
    this.etCounty = etCounty;
    this.etEmail = etEmail;
    this.etFarmSize = etFarmSize;
    this.etGender = etGender;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etValueChain = etValueChain;
    this.etWard = etWard;
    this.imgBackIdPreview = imgBackIdPreview;
    this.imgFarmerPreview = imgFarmerPreview;
    this.imgFrontIdPreview = imgFrontIdPreview;
    this.main = main;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params are applied and nothing is attached; the caller
    // places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, since attaching during inflate would
    // make inflate return the parent instead of the ScrollView root that bind expects.
    View root = inflater.inflate(R.layout.activity_create_farmer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFarmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup jumps past the return to the throw after this block; id then holds the
    // resource ID of the view that could not be found.
    missingId: {
      // Checks follow declaration order and report only the first gap: with etAge and etWard both
      // absent, the message names etAge.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnUploadBackId;
      Button btnUploadBackId = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBackId == null) {
        break missingId;
      }

      id = R.id.btnUploadFarmerPhoto;
      Button btnUploadFarmerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFarmerPhoto == null) {
        break missingId;
      }

      id = R.id.btnUploadFrontId;
      Button btnUploadFrontId = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFrontId == null) {
        break missingId;
      }

      id = R.id.etAge;
      TextInputEditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etAgrodealer;
      AutoCompleteTextView etAgrodealer = ViewBindings.findChildViewById(rootView, id);
      if (etAgrodealer == null) {
        break missingId;
      }

      id = R.id.etCounty;
      AutoCompleteTextView etCounty = ViewBindings.findChildViewById(rootView, id);
      if (etCounty == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFarmSize;
      TextInputEditText etFarmSize = ViewBindings.findChildViewById(rootView, id);
      if (etFarmSize == null) {
        break missingId;
      }

      id = R.id.etGender;
      AutoCompleteTextView etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      TextInputEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etValueChain;
      AutoCompleteTextView etValueChain = ViewBindings.findChildViewById(rootView, id);
      if (etValueChain == null) {
        break missingId;
      }

      id = R.id.etWard;
      TextInputEditText etWard = ViewBindings.findChildViewById(rootView, id);
      if (etWard == null) {
        break missingId;
      }

      id = R.id.imgBackIdPreview;
      ImageView imgBackIdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgBackIdPreview == null) {
        break missingId;
      }

      id = R.id.imgFarmerPreview;
      ImageView imgFarmerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgFarmerPreview == null) {
        break missingId;
      }

      id = R.id.imgFrontIdPreview;
      ImageView imgFrontIdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontIdPreview == null) {
        break missingId;
      }

      // The root must be a ScrollView; otherwise this cast throws ClassCastException before the
      // binding is built.
      ScrollView main = (ScrollView) rootView;

      return new ActivityCreateFarmerBinding((ScrollView) rootView, btnSubmit, btnUploadBackId,
          btnUploadFarmerPhoto, btnUploadFrontId, etAge, etAgrodealer, etCounty, etEmail,
          etFarmSize, etGender, etIdNumber, etName, etPassword, etPhone, etValueChain, etWard,
          imgBackIdPreview, imgFarmerPreview, imgFrontIdPreview, main);
    }
    // Converts the failed integer ID into its package:type/entry resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of inflate or bind see it without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
