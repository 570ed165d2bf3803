/*
 * Binds the activity_agrodealer_otp_verification layout: a verify button, an OTP text field, a
 * logo, a resend link, a timer text and the root ScrollView. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds the five child views by id in field order and
 * aborts with an exception naming the first missing one. main is the root itself cast to
 * ScrollView, not a separate child.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanrilio.climateforce.R;

public final class ActivityAgrodealerOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnVerifyOTP;

  @NonNull
  public final TextInputEditText etOTP;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final TextView tvTimer;

  /**
   * Reached only from bind, after each view has passed its null check.
   */
  private ActivityAgrodealerOtpVerificationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnVerifyOTP, @NonNull TextInputEditText etOTP,
      @NonNull ImageView logoImage, @NonNull ScrollView main, @NonNull TextView tvResendOTP,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnVerifyOTP = btnVerifyOTP;
    this.etOTP = etOTP;
    this.logoImage = logoImage;
    this.main = main;
    this.tvResendOTP = tvResendOTP;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that is also stored as main.
    return rootView;
  }

  @NonNull
  public static ActivityAgrodealerOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and no attaching, for callers that will place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and inflates detached, so bind receives this layout's
    // root and not parent.
    View root = inflater.inflate(R.layout.activity_agrodealer_otp_verification, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerOtpVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress. If etOTP is missing, the break happens with id equal to
    // R.id.etOTP, and logoImage, tvResendOTP and tvTimer are not searched.
    missingId: {
      id = R.id.btnVerifyOTP;
      Button btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      id = R.id.etOTP;
      TextInputEditText etOTP = ViewBindings.findChildViewById(rootView, id);
      if (etOTP == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Root types other than ScrollView throw ClassCastException here, after the first three
      // lookups have succeeded.
      ScrollView main = (ScrollView) rootView;

      id = R.id.tvResendOTP;
      TextView tvResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOTP == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ActivityAgrodealerOtpVerificationBinding((ScrollView) rootView, btnVerifyOTP,
          etOTP, logoImage, main, tvResendOTP, tvTimer);
    }
    // Converts the last attempted id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
