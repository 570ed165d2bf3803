/*
 * Wraps the create-agrodealer form layout so callers get typed references to its buttons, text
 * fields and preview images instead of looking each one up by ID. Both inflate overloads end in
 * bind. bind resolves every child view once, checking them in a fixed order, and fails fast if any
 * is absent. The resulting object is immutable: every view reference is final and set once in the
 * private constructor, so the same views stay in use for the binding's whole life.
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

public final class ActivityCreateAgrodealerBinding implements ViewBinding {
  /**
   * Holds the same object as main, because bind casts the layout root for both; getRoot hands this
   * out for setContentView or for adding to a parent.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnUploadAgrodealerPhoto;

  @NonNull
  public final Button btnUploadBackId;

  @NonNull
  public final Button btnUploadFrontId;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final AutoCompleteTextView etCounty;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etOwnerName;

  @NonNull
  public final TextInputEditText etOwnerPhone;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final ImageView imgAgrodealerPreview;

  @NonNull
  public final ImageView imgBackIdPreview;

  @NonNull
  public final ImageView imgFrontIdPreview;

  /**
   * Not a looked-up child: bind casts the root view itself to fill this, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ScrollView main;

  private ActivityCreateAgrodealerBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull Button btnUploadAgrodealerPhoto, @NonNull Button btnUploadBackId,
      @NonNull Button btnUploadFrontId, @NonNull TextInputEditText etAddress,
      @NonNull AutoCompleteTextView etCounty, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etOwnerName,
      @NonNull TextInputEditText etOwnerPhone, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etStartDate,
      @NonNull ImageView imgAgrodealerPreview, @NonNull ImageView imgBackIdPreview,
      @NonNull ImageView imgFrontIdPreview, @NonNull ScrollView main) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnUploadAgrodealerPhoto = btnUploadAgrodealerPhoto;
    this.btnUploadBackId = btnUploadBackId;
    this.btnUploadFrontId = btnUploadFrontId;
    this.etAddress = etAddress;
    this.etCounty = etCounty;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etOwnerName = etOwnerName;
    this.etOwnerPhone = etOwnerPhone;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etStartDate = etStartDate;
    this.imgAgrodealerPreview = imgAgrodealerPreview;
    this.imgBackIdPreview = imgBackIdPreview;
    this.imgFrontIdPreview = imgFrontIdPreview;
    this.main = main;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAgrodealerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, which suits an
    // activity that passes getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAgrodealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself; passing true
    // would return the parent, which bind could not cast to ScrollView. The parent still supplies
    // layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_create_agrodealer, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAgrodealerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still set
    // to the ID that failed; success leaves only through the return at the block's end.
    missingId: {
      // Lookups run in field order and stop at the first gap, so if both etAddress and etPhone are
      // missing, the exception names etAddress only.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnUploadAgrodealerPhoto;
      Button btnUploadAgrodealerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAgrodealerPhoto == null) {
        break missingId;
      }

      id = R.id.btnUploadBackId;
      Button btnUploadBackId = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadBackId == null) {
        break missingId;
      }

      id = R.id.btnUploadFrontId;
      Button btnUploadFrontId = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFrontId == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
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

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etOwnerName;
      TextInputEditText etOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerName == null) {
        break missingId;
      }

      id = R.id.etOwnerPhone;
      TextInputEditText etOwnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (etOwnerPhone == null) {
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

      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.imgAgrodealerPreview;
      ImageView imgAgrodealerPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgAgrodealerPreview == null) {
        break missingId;
      }

      id = R.id.imgBackIdPreview;
      ImageView imgBackIdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgBackIdPreview == null) {
        break missingId;
      }

      id = R.id.imgFrontIdPreview;
      ImageView imgFrontIdPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontIdPreview == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the layout's root element is not a ScrollView.
      ScrollView main = (ScrollView) rootView;

      return new ActivityCreateAgrodealerBinding((ScrollView) rootView, btnSubmit,
          btnUploadAgrodealerPhoto, btnUploadBackId, btnUploadFrontId, etAddress, etCounty, etEmail,
          etName, etOwnerName, etOwnerPhone, etPassword, etPhone, etStartDate,
          imgAgrodealerPreview, imgBackIdPreview, imgFrontIdPreview, main);
    }
    // getResourceName renders the integer ID in package:type/entry form, for example ending in
    // id/btnSubmit, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that has lost a view breaks at bind time, not later at some use
    // of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
