/*
 * Binds the farmer forgot-password screen, giving typed access to its phone input, OTP send button
 * and logo image. inflate builds the tree detached and optionally adds it to a parent before
 * calling bind, which finds the three child views and throws on the first one missing. The root
 * ScrollView is exposed both through getRoot and as main.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrilio.climateforce.R;

public final class ActivityFarmerForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSendOTP;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollView main;

  private ActivityFarmerForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSendOTP, @NonNull TextInputEditText etPhone, @NonNull ImageView logoImage,
      @NonNull ScrollView main) {
    this.rootView = rootView;
    this.btnSendOTP = btnSendOTP;
    this.etPhone = etPhone;
    this.logoImage = logoImage;
    this.main = main;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarmerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView root, not the parent, comes back for bind; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_farmer_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmerForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked in order btnSendOTP, etPhone, logoImage; if several are missing, only the first is
      // named in the exception.
      id = R.id.btnSendOTP;
      Button btnSendOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOTP == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Casts the root instead of searching for it; a root of another type throws
      // ClassCastException.
      ScrollView main = (ScrollView) rootView;

      return new ActivityFarmerForgotPasswordBinding((ScrollView) rootView, btnSendOTP, etPhone,
          logoImage, main);
    }
    // Turns the numeric ID left by the failed lookup into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
