/*
 * Gives typed access to the eleven views of fragment_farmer_create_order under a LinearLayout
 * root: a place-order button, four chips with their ChipGroup, a products RecyclerView, two
 * AutoCompleteTextViews and two TextViews. inflate creates the tree and hands it to bind. bind
 * looks each view up by id in field order and either returns a holder with every field non-null or
 * throws for the first id it cannot find. The holder only stores references; reading selections or
 * filling lists is left to its callers.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanrilio.climateforce.R;

public final class FragmentFarmerCreateOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaceOrder;

  /**
   * Each chip is a separate field, so callers can reach a chip directly without going through
   * chipGroupRepayment.
   */
  @NonNull
  public final Chip chip14Days;

  @NonNull
  public final Chip chip21Days;

  @NonNull
  public final Chip chip30Days;

  @NonNull
  public final Chip chip7Days;

  @NonNull
  public final ChipGroup chipGroupRepayment;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final AutoCompleteTextView spCategories;

  @NonNull
  public final AutoCompleteTextView spProducts;

  @NonNull
  public final TextView txtItems;

  @NonNull
  public final TextView txtTotal;

  private FragmentFarmerCreateOrderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaceOrder, @NonNull Chip chip14Days, @NonNull Chip chip21Days,
      @NonNull Chip chip30Days, @NonNull Chip chip7Days, @NonNull ChipGroup chipGroupRepayment,
      @NonNull RecyclerView recyclerProducts, @NonNull AutoCompleteTextView spCategories,
      @NonNull AutoCompleteTextView spProducts, @NonNull TextView txtItems,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnPlaceOrder = btnPlaceOrder;
    this.chip14Days = chip14Days;
    this.chip21Days = chip21Days;
    this.chip30Days = chip30Days;
    this.chip7Days = chip7Days;
    this.chipGroupRepayment = chipGroupRepayment;
    this.recyclerProducts = recyclerProducts;
    this.spCategories = spCategories;
    this.spProducts = spProducts;
    this.txtItems = txtItems;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmerCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_ attributes are not turned into
    // LayoutParams, and the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root for bind. Attachment
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_farmer_create_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmerCreateOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnPlaceOrder;
      Button btnPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceOrder == null) {
        break missingId;
      }

      // Checks follow field order, which puts chip7Days after chip30Days. With both chip7Days and
      // chipGroupRepayment absent, the error names chip7Days.
      id = R.id.chip14Days;
      Chip chip14Days = ViewBindings.findChildViewById(rootView, id);
      if (chip14Days == null) {
        break missingId;
      }

      id = R.id.chip21Days;
      Chip chip21Days = ViewBindings.findChildViewById(rootView, id);
      if (chip21Days == null) {
        break missingId;
      }

      id = R.id.chip30Days;
      Chip chip30Days = ViewBindings.findChildViewById(rootView, id);
      if (chip30Days == null) {
        break missingId;
      }

      id = R.id.chip7Days;
      Chip chip7Days = ViewBindings.findChildViewById(rootView, id);
      if (chip7Days == null) {
        break missingId;
      }

      id = R.id.chipGroupRepayment;
      // Each chip and the group are found independently from rootView, so a chip is accepted
      // wherever it sits under the root, inside this group or not.
      ChipGroup chipGroupRepayment = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupRepayment == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.spCategories;
      // The generic lookup casts to AutoCompleteTextView on assignment. A view with this id of
      // another class therefore throws ClassCastException before the null check.
      AutoCompleteTextView spCategories = ViewBindings.findChildViewById(rootView, id);
      if (spCategories == null) {
        break missingId;
      }

      id = R.id.spProducts;
      AutoCompleteTextView spProducts = ViewBindings.findChildViewById(rootView, id);
      if (spProducts == null) {
        break missingId;
      }

      id = R.id.txtItems;
      TextView txtItems = ViewBindings.findChildViewById(rootView, id);
      if (txtItems == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's root element is one; otherwise it throws
      // ClassCastException.
      return new FragmentFarmerCreateOrderBinding((LinearLayout) rootView, btnPlaceOrder, chip14Days,
          chip21Days, chip30Days, chip7Days, chipGroupRepayment, recyclerProducts, spCategories,
          spProducts, txtItems, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
