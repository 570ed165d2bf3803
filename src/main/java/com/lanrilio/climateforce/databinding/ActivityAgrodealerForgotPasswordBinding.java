/*
 * Binds the activity_agrodealer_forgot_password layout to final typed fields: a send button, a
 * phone text field, a logo image and the root ScrollView. The inflate overloads create the tree
 * and pass it to bind. bind checks each required child by id in turn and throws on the first one
 * that is missing. main is not searched for; it is the root itself cast to ScrollView, so main and
 * getRoot() return the same object.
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

public final class ActivityAgrodealerForgotPasswordBinding implements ViewBinding {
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

  private ActivityAgrodealerForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSendOTP, @NonNull TextInputEditText etPhone,
      @NonNull ImageView logoImage, @NonNull ScrollView main) {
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
  public static ActivityAgrodealerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent, so layout params come only from the layout's own
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is this layout's root rather than parent.
    // Any attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_agrodealer_forgot_password, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, since nothing guards the call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first gap. If etPhone is absent, id still holds
    // R.id.etPhone at the break and logoImage is never searched.
    missingId: {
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

      // Throws ClassCastException if the inflated or supplied root is not a ScrollView.
      ScrollView main = (ScrollView) rootView;

      return new ActivityAgrodealerForgotPasswordBinding((ScrollView) rootView, btnSendOTP, etPhone,
          logoImage, main);
    }
    // Uses the id from the failed lookup to build a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
