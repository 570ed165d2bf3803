/*
 * Gives typed access to the eight views of the fragment_agrodealer_home layout under a
 * NestedScrollView root: two buttons, a recent-orders RecyclerView and five TextViews. Callers get
 * an instance through inflate or bind. inflate creates the view tree and hands it to bind, which
 * resolves each child by id and stops at the first absent one. Once built, the holder's fields
 * never change, so they stay tied to the view tree they point into.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilio.climateforce.R;

public final class FragmentAgrodealerHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAddProduct;

  @NonNull
  public final Button btnStockIn;

  @NonNull
  public final RecyclerView rvRecentOrders;

  @NonNull
  public final TextView tvFarmersCount;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvOrdersCount;

  @NonNull
  public final TextView tvPendingOrdersCount;

  @NonNull
  public final TextView tvTotalSalesAmount;

  private FragmentAgrodealerHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnAddProduct, @NonNull Button btnStockIn,
      @NonNull RecyclerView rvRecentOrders, @NonNull TextView tvFarmersCount,
      @NonNull TextView tvGreeting, @NonNull TextView tvOrdersCount,
      @NonNull TextView tvPendingOrdersCount, @NonNull TextView tvTotalSalesAmount) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnStockIn = btnStockIn;
    this.rvRecentOrders = rvRecentOrders;
    this.tvFarmersCount = tvFarmersCount;
    this.tvGreeting = tvGreeting;
    this.tvOrdersCount = tvOrdersCount;
    this.tvPendingOrdersCount = tvPendingOrdersCount;
    this.tvTotalSalesAmount = tvTotalSalesAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgrodealerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to build LayoutParams
    // against and are left unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgrodealerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand instead, so bind
    // always receives the inflated root rather than the parent. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_agrodealer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgrodealerHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Checks run in field order and stop at the first null, so one call reports at most one
      // missing id even when several are absent.
      id = R.id.btnAddProduct;
      Button btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.btnStockIn;
      Button btnStockIn = ViewBindings.findChildViewById(rootView, id);
      if (btnStockIn == null) {
        break missingId;
      }

      id = R.id.rvRecentOrders;
      RecyclerView rvRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentOrders == null) {
        break missingId;
      }

      id = R.id.tvFarmersCount;
      TextView tvFarmersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmersCount == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvOrdersCount;
      TextView tvOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvPendingOrdersCount;
      TextView tvPendingOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrdersCount == null) {
        break missingId;
      }

      id = R.id.tvTotalSalesAmount;
      TextView tvTotalSalesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSalesAmount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException, not the missing-view error, if the layout's root
      // is some other view type.
      return new FragmentAgrodealerHomeBinding((NestedScrollView) rootView, btnAddProduct,
          btnStockIn, rvRecentOrders, tvFarmersCount, tvGreeting, tvOrdersCount,
          tvPendingOrdersCount, tvTotalSalesAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
