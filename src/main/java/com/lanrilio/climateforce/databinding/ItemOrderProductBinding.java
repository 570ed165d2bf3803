/*
 * Binds the item_order_product layout, a RelativeLayout root with a product name and a total price
 * text view, to typed fields. inflate builds the tree and passes its root to bind, which looks up
 * both ids in turn and returns a binding only when both exist, otherwise throwing with the missing
 * id's resource name.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilio.climateforce.R;

public final class ItemOrderProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductTotalPrice;

  private ItemOrderProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtProductName, @NonNull TextView txtProductTotalPrice) {
    this.rootView = rootView;
    this.txtProductName = txtProductName;
    this.txtProductTotalPrice = txtProductTotalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      // Reached only when txtProductName was found; if both views are missing, only txtProductName
      // is reported.
      id = R.id.txtProductTotalPrice;
      TextView txtProductTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductTotalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemOrderProductBinding((RelativeLayout) rootView, txtProductName,
          txtProductTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
