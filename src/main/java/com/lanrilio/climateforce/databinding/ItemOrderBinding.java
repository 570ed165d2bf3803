/*
 * Binds the item_order layout, a MaterialCardView root with nineteen named children, to typed
 * public fields: three buttons, two nested cards, a linear layout, a nested list and twelve text
 * views. inflate builds the view tree and passes its root to bind, which checks every id in turn
 * and either returns a fully populated object or throws naming the first id it could not find. The
 * root and every field are final and set only by the private constructor, so holders of a binding
 * can use any field without null checks.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanrilio.climateforce.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found first in bind; if it is missing, no other id is looked up and the error names
   * btnApprove.
   */
  @NonNull
  public final MaterialButton btnApprove;

  @NonNull
  public final MaterialButton btnPayNow;

  @NonNull
  public final MaterialButton btnReject;

  /**
   * Same class as the root view but a separate child, found by its own id.
   */
  @NonNull
  public final MaterialCardView cardOverdueBadge;

  /**
   * Typed as LinearLayout, so the view with this id must be one; a different widget class makes
   * the assignment from the generic lookup fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutActionButtons;

  @NonNull
  public final MaterialCardView orderStatusPill;

  /**
   * A nested RecyclerView inside the card; this binding sets no adapter or layout manager on it,
   * so it shows no rows until the caller does.
   */
  @NonNull
  public final RecyclerView rvOrderProducts;

  @NonNull
  public final TextView txtBalanceAmount;

  @NonNull
  public final TextView txtBaseTotal;

  @NonNull
  public final TextView txtDateCreated;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtFarmerName;

  @NonNull
  public final TextView txtInterestAmount;

  @NonNull
  public final TextView txtInterestLabel;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderStatus;

  @NonNull
  public final TextView txtPaidAmount;

  @NonNull
  public final TextView txtPeriodLabel;

  /**
   * Looked up last; bind reaches it only when the eighteen views before it were all found.
   */
  @NonNull
  public final TextView txtTotalRepayment;

  /**
   * Takes the root and the nineteen children in the same order bind looks them up, alphabetical by
   * id; adding a view means extending the fields, this parameter list and bind together.
   */
  private ItemOrderBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnApprove,
      @NonNull MaterialButton btnPayNow, @NonNull MaterialButton btnReject,
      @NonNull MaterialCardView cardOverdueBadge, @NonNull LinearLayout layoutActionButtons,
      @NonNull MaterialCardView orderStatusPill, @NonNull RecyclerView rvOrderProducts,
      @NonNull TextView txtBalanceAmount, @NonNull TextView txtBaseTotal,
      @NonNull TextView txtDateCreated, @NonNull TextView txtDueDate,
      @NonNull TextView txtFarmerName, @NonNull TextView txtInterestAmount,
      @NonNull TextView txtInterestLabel, @NonNull TextView txtOrderId,
      @NonNull TextView txtOrderStatus, @NonNull TextView txtPaidAmount,
      @NonNull TextView txtPeriodLabel, @NonNull TextView txtTotalRepayment) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnPayNow = btnPayNow;
    this.btnReject = btnReject;
    this.cardOverdueBadge = cardOverdueBadge;
    this.layoutActionButtons = layoutActionButtons;
    this.orderStatusPill = orderStatusPill;
    this.rvOrderProducts = rvOrderProducts;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBaseTotal = txtBaseTotal;
    this.txtDateCreated = txtDateCreated;
    this.txtDueDate = txtDueDate;
    this.txtFarmerName = txtFarmerName;
    this.txtInterestAmount = txtInterestAmount;
    this.txtInterestLabel = txtInterestLabel;
    this.txtOrderId = txtOrderId;
    this.txtOrderStatus = txtOrderStatus;
    this.txtPaidAmount = txtPaidAmount;
    this.txtPeriodLabel = txtPeriodLabel;
    this.txtTotalRepayment = txtTotalRepayment;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the card itself, which bind needs as
    // its root; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in alphabetical id order and stop at the first miss. Worked case: if the layout
    // lacks both txtDueDate and txtPaidAmount, id is R.id.txtDueDate at the break, the message
    // names txtDueDate, and the eight later lookups never run.
    missingId: {
      id = R.id.btnApprove;
      MaterialButton btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      MaterialButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btnReject;
      MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.cardOverdueBadge;
      MaterialCardView cardOverdueBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardOverdueBadge == null) {
        break missingId;
      }

      id = R.id.layoutActionButtons;
      LinearLayout layoutActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButtons == null) {
        break missingId;
      }

      id = R.id.orderStatusPill;
      MaterialCardView orderStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusPill == null) {
        break missingId;
      }

      // The nested list is found like any other child; bind does not look inside it, so its rows
      // are not part of this binding.
      id = R.id.rvOrderProducts;
      RecyclerView rvOrderProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderProducts == null) {
        break missingId;
      }

      id = R.id.txtBalanceAmount;
      TextView txtBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txtBaseTotal;
      TextView txtBaseTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtBaseTotal == null) {
        break missingId;
      }

      id = R.id.txtDateCreated;
      TextView txtDateCreated = ViewBindings.findChildViewById(rootView, id);
      if (txtDateCreated == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtFarmerName;
      TextView txtFarmerName = ViewBindings.findChildViewById(rootView, id);
      if (txtFarmerName == null) {
        break missingId;
      }

      id = R.id.txtInterestAmount;
      TextView txtInterestAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestAmount == null) {
        break missingId;
      }

      id = R.id.txtInterestLabel;
      TextView txtInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtInterestLabel == null) {
        break missingId;
      }

      id = R.id.txtOrderId;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txtOrderStatus;
      TextView txtOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderStatus == null) {
        break missingId;
      }

      id = R.id.txtPaidAmount;
      TextView txtPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtPaidAmount == null) {
        break missingId;
      }

      id = R.id.txtPeriodLabel;
      TextView txtPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriodLabel == null) {
        break missingId;
      }

      id = R.id.txtTotalRepayment;
      TextView txtTotalRepayment = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalRepayment == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a MaterialCardView; the
      // argument order must match the constructor exactly, since many parameters share the
      // TextView type and a swap would still compile.
      return new ItemOrderBinding((MaterialCardView) rootView, btnApprove, btnPayNow, btnReject,
          cardOverdueBadge, layoutActionButtons, orderStatusPill, rvOrderProducts,
          txtBalanceAmount, txtBaseTotal, txtDateCreated, txtDueDate, txtFarmerName,
          txtInterestAmount, txtInterestLabel, txtOrderId, txtOrderStatus, txtPaidAmount,
          txtPeriodLabel, txtTotalRepayment);
    }
    // Only reached through a break, so id holds the first missing view's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
