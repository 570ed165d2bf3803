/*
 * Binds the item_farmer layout, a MaterialCardView root holding six text views, to typed public
 * fields. inflate builds the view tree and passes its root to bind; bind looks the six ids up one
 * after another and builds the object only once every lookup has found a view. The fields are
 * final and set once in the private constructor, so a binding cannot be made with a missing view
 * or be pointed at another tree.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrilio.climateforce.R;

public final class ItemFarmerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtAcreage;

  @NonNull
  public final TextView txtDemographics;

  @NonNull
  public final TextView txtFarmerLocation;

  @NonNull
  public final TextView txtFarmerName;

  @NonNull
  public final TextView txtFarmerPhone;

  @NonNull
  public final TextView txtValueChain;

  /**
   * Reached only from bind, after all six lookups succeeded, which is what makes the NonNull marks
   * on the fields hold.
   */
  private ItemFarmerBinding(@NonNull MaterialCardView rootView, @NonNull TextView txtAcreage,
      @NonNull TextView txtDemographics, @NonNull TextView txtFarmerLocation,
      @NonNull TextView txtFarmerName, @NonNull TextView txtFarmerPhone,
      @NonNull TextView txtValueChain) {
    this.rootView = rootView;
    this.txtAcreage = txtAcreage;
    this.txtDemographics = txtDemographics;
    this.txtFarmerLocation = txtFarmerLocation;
    this.txtFarmerName = txtFarmerName;
    this.txtFarmerPhone = txtFarmerPhone;
    this.txtValueChain = txtValueChain;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_farmer, parent, false);
    // parent is dereferenced only in this branch, so a null parent is fine when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups go in alphabetical id order; with txtFarmerName and txtValueChain both absent, the
    // break happens at txtFarmerName and only that id is reported.
    missingId: {
      id = R.id.txtAcreage;
      TextView txtAcreage = ViewBindings.findChildViewById(rootView, id);
      if (txtAcreage == null) {
        break missingId;
      }

      id = R.id.txtDemographics;
      TextView txtDemographics = ViewBindings.findChildViewById(rootView, id);
      if (txtDemographics == null) {
        break missingId;
      }

      id = R.id.txtFarmerLocation;
      TextView txtFarmerLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerLocation == null) {
        break missingId;
      }

      id = R.id.txtFarmerName;
      TextView txtFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerName == null) {
        break missingId;
      }

      id = R.id.txtFarmerPhone;
      TextView txtFarmerPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerPhone == null) {
        break missingId;
      }

      id = R.id.txtValueChain;
      TextView txtValueChain = ViewBindings.findChildViewById(rootView, id);
      if (txtValueChain == null) {
        break missingId;
      }

      return new ItemFarmerBinding((MaterialCardView) rootView, txtAcreage, txtDemographics,
          txtFarmerLocation, txtFarmerName, txtFarmerPhone, txtValueChain);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
