/*
 * Exposes the views of the activity_agrodealer_suppliers layout: an add button, a RecyclerView
 * named lvSuppliers, a progress bar, an empty-state text and the root LinearLayout. Both inflate
 * overloads build the tree and pass it to bind. bind verifies each required child by id in field
 * order and throws a NullPointerException naming the first one missing. main is the root view
 * itself cast to LinearLayout.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrilio.climateforce.R;

public final class ActivityAgrodealerSuppliersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddSupplier;

  @NonNull
  public final RecyclerView lvSuppliers;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Called only by bind, which supplies the cast root for both rootView and main.
   */
  private ActivityAgrodealerSuppliersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddSupplier, @NonNull RecyclerView lvSuppliers,
      @NonNull LinearLayout main, @NonNull ProgressBar progressBar, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.btnAddSupplier = btnAddSupplier;
    this.lvSuppliers = lvSuppliers;
    this.main = main;
    this.progressBar = progressBar;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgrodealerSuppliersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerSuppliersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflated root as the return value by not attaching here; bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_agrodealer_suppliers, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerSuppliersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and read after the block. If txtEmpty alone is missing, every
    // other view is found and the message names txtEmpty.
    missingId: {
      id = R.id.btnAddSupplier;
      MaterialButton btnAddSupplier = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSupplier == null) {
        break missingId;
      }

      id = R.id.lvSuppliers;
      RecyclerView lvSuppliers = ViewBindings.findChildViewById(rootView, id);
      if (lvSuppliers == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new ActivityAgrodealerSuppliersBinding((LinearLayout) rootView, btnAddSupplier,
          lvSuppliers, main, progressBar, txtEmpty);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
