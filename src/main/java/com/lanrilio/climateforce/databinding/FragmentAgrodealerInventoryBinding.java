/*
 * Holds typed references to the stock-register RecyclerView, four MaterialButtons, a progress bar
 * and an empty-state text from fragment_agrodealer_inventory, whose root is a FrameLayout. inflate
 * builds the view tree and passes it to bind. bind looks up each child by id and either returns a
 * fully populated holder or throws, naming the first id with no matching view.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanrilio.climateforce.R;

public final class FragmentAgrodealerInventoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView lvStockRegister;

  @NonNull
  public final MaterialButton lytCategories;

  @NonNull
  public final MaterialButton lytProducts;

  @NonNull
  public final MaterialButton lytReceiveStock;

  @NonNull
  public final MaterialButton lytSuppliers;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtEmpty;

  private FragmentAgrodealerInventoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView lvStockRegister, @NonNull MaterialButton lytCategories,
      @NonNull MaterialButton lytProducts, @NonNull MaterialButton lytReceiveStock,
      @NonNull MaterialButton lytSuppliers, @NonNull ProgressBar progressBar,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.lvStockRegister = lvStockRegister;
    this.lytCategories = lytCategories;
    this.lytProducts = lytProducts;
    this.lytReceiveStock = lytReceiveStock;
    this.lytSuppliers = lytSuppliers;
    this.progressBar = progressBar;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgrodealerInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgrodealerInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, which requires parent to be
    // non-null when the flag is true. The inflater itself is given parent only for layout params.
    View root = inflater.inflate(R.layout.fragment_agrodealer_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgrodealerInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, and the order of these checks
      // decides which id a failure reports.
      id = R.id.lvStockRegister;
      RecyclerView lvStockRegister = ViewBindings.findChildViewById(rootView, id);
      if (lvStockRegister == null) {
        break missingId;
      }

      id = R.id.lytCategories;
      // The lookup is generic, so its result is cast to MaterialButton at this assignment. A view
      // with this id of a different class throws ClassCastException here instead of reaching the
      // null check.
      MaterialButton lytCategories = ViewBindings.findChildViewById(rootView, id);
      if (lytCategories == null) {
        break missingId;
      }

      id = R.id.lytProducts;
      MaterialButton lytProducts = ViewBindings.findChildViewById(rootView, id);
      if (lytProducts == null) {
        break missingId;
      }

      id = R.id.lytReceiveStock;
      MaterialButton lytReceiveStock = ViewBindings.findChildViewById(rootView, id);
      if (lytReceiveStock == null) {
        break missingId;
      }

      id = R.id.lytSuppliers;
      MaterialButton lytSuppliers = ViewBindings.findChildViewById(rootView, id);
      if (lytSuppliers == null) {
        break missingId;
      }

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

      // Reached only when all seven lookups returned non-null.
      return new FragmentAgrodealerInventoryBinding((FrameLayout) rootView, lvStockRegister,
          lytCategories, lytProducts, lytReceiveStock, lytSuppliers, progressBar, txtEmpty);
    }
    // getResourceName turns the numeric id back into package:type/entry form. For example, a
    // missing lytSuppliers yields a message ending in id/lytSuppliers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
