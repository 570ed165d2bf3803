/*
 * Binds the activity_agrodealer_reset_password layout: a reset button, confirm and new password
 * text fields, a logo and the root ScrollView. Callers use inflate to build the tree or bind to
 * wrap an existing one; inflate ends by calling bind. bind finds each child by id in turn and
 * throws on the first missing view. main is the root cast to ScrollView, the same object that
 * getRoot() returns.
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

public final class ActivityAgrodealerResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollView main;

  /**
   * Takes views that bind has already found and null-checked; it is not reachable from outside the
   * class.
   */
  private ActivityAgrodealerResetPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button btnResetPassword, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etNewPassword, @NonNull ImageView logoImage,
      @NonNull ScrollView main) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.logoImage = logoImage;
    this.main = main;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgrodealerResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root, which bind requires.
    // Attaching is handled separately.
    View root = inflater.inflate(R.layout.activity_agrodealer_reset_password, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; addView is called on it without a
      // guard.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The confirm field is searched before the new-password field. If both are absent, the message
    // names etConfirmPassword, because id holds that id when the break occurs.
    missingId: {
      id = R.id.btnResetPassword;
      Button btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all four children
      // were found.
      ScrollView main = (ScrollView) rootView;

      return new ActivityAgrodealerResetPasswordBinding((ScrollView) rootView, btnResetPassword,
          etConfirmPassword, etNewPassword, logoImage, main);
    }
    // Converts the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
