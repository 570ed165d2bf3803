/*
 * Wraps the activity_agrodealer_login layout, exposing a login button, password and phone text
 * fields, a logo, two text links and the root ScrollView as final fields. Callers get an instance
 * from inflate, which builds the tree and delegates to bind, or from bind directly on an existing
 * tree. bind searches for the six child views one by one and throws a NullPointerException naming
 * the first one absent. main needs no search because it is the root view cast to ScrollView.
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

public final class ActivityAgrodealerLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityAgrodealerLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @NonNull ImageView logoImage, @NonNull ScrollView main, @NonNull TextView tvCreateAccount,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.logoImage = logoImage;
    this.main = main;
    this.tvCreateAccount = tvCreateAccount;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Same object as main, because bind passes the cast root for both.
    return rootView;
  }

  @NonNull
  public static ActivityAgrodealerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree: parent is null, so attachToParent is false and no addView
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned View is the layout root that bind
    // expects. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.activity_agrodealer_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so the break leaves it pointing at the missing view.
    // For example, if tvCreateAccount is absent, id is R.id.tvCreateAccount and tvForgotPassword
    // is never looked up.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, even when every earlier child
      // was found.
      ScrollView main = (ScrollView) rootView;

      id = R.id.tvCreateAccount;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      return new ActivityAgrodealerLoginBinding((ScrollView) rootView, btnLogin, etPassword, etPhone,
          logoImage, main, tvCreateAccount, tvForgotPassword);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
