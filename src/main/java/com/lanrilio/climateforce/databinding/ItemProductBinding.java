/*
 * Binds the item_product layout, a MaterialCardView root holding one image view and six text
 * views, to typed public fields. inflate builds the tree from the layout and passes its root to
 * bind; bind looks each id up in alphabetical order and builds the object only when all seven are
 * present, so its fields are never null. The object holds references into that one view tree, and
 * getRoot returns its root for the caller to place in a container.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrilio.climateforce.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The only non-text child; bind looks it up first, so if it is missing the error names
   * imgProduct and nothing else is checked.
   */
  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView txtBuyingPrice;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMeasurement;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtSellingPrice;

  /**
   * Parameter order follows the lookup order in bind; the six TextView parameters share one type,
   * so a swapped pair would still compile and put text in the wrong view.
   */
  private ItemProductBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgProduct,
      @NonNull TextView txtBuyingPrice, @NonNull TextView txtCategory,
      @NonNull TextView txtDescription, @NonNull TextView txtMeasurement,
      @NonNull TextView txtProductName, @NonNull TextView txtSellingPrice) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.txtBuyingPrice = txtBuyingPrice;
    this.txtCategory = txtCategory;
    this.txtDescription = txtDescription;
    this.txtMeasurement = txtMeasurement;
    this.txtProductName = txtProductName;
    this.txtSellingPrice = txtSellingPrice;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below keeps root as the card, not the parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Worked case: with txtCategory missing, id is R.id.txtCategory at the break, txtDescription
    // through txtSellingPrice are never looked up, and the message names txtCategory.
    missingId: {
      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.txtBuyingPrice;
      TextView txtBuyingPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyingPrice == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMeasurement;
      TextView txtMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurement == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtSellingPrice;
      TextView txtSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSellingPrice == null) {
        break missingId;
      }

      return new ItemProductBinding((MaterialCardView) rootView, imgProduct, txtBuyingPrice,
          txtCategory, txtDescription, txtMeasurement, txtProductName, txtSellingPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
