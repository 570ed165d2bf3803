/*
 * Gives typed access to the views of fragment_farmer_home under a NestedScrollView root: a
 * progress bar, a recent-orders RecyclerView and six TextViews, including an empty-state text.
 * inflate builds the tree and delegates to bind. bind resolves every child by id and either
 * constructs the holder or throws naming the first id it cannot find. The fields are final and
 * public and are set once in the private constructor, so the only way to get an instance is
 * through inflate or bind.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilio.climateforce.R;

public final class FragmentFarmerHomeBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as NestedScrollView, matching the cast made in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRecentOrders;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvOrdersCount;

  @NonNull
  public final TextView tvOutstandingBalance;

  @NonNull
  public final TextView tvTotalCredit;

  @NonNull
  public final TextView tvTotalOrderAmount;

  @NonNull
  public final TextView txtEmpty;

  private FragmentFarmerHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRecentOrders,
      @NonNull TextView tvGreeting, @NonNull TextView tvOrdersCount,
      @NonNull TextView tvOutstandingBalance, @NonNull TextView tvTotalCredit,
      @NonNull TextView tvTotalOrderAmount, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvRecentOrders = rvRecentOrders;
    this.tvGreeting = tvGreeting;
    this.tvOrdersCount = tvOrdersCount;
    this.tvOutstandingBalance = tvOutstandingBalance;
    this.tvTotalCredit = tvTotalCredit;
    this.tvTotalOrderAmount = tvTotalOrderAmount;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFarmerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFarmerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The inflater returns the new root because
    // attachment is false, and addView then needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_farmer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFarmerHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Eight lookups run in field order and the first null breaks out. So progressBar is always
      // checked first, and later views are skipped after a failure.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRecentOrders;
      RecyclerView rvRecentOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentOrders == null) {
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

      id = R.id.tvOutstandingBalance;
      TextView tvOutstandingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalCredit;
      TextView tvTotalCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCredit == null) {
        break missingId;
      }

      id = R.id.tvTotalOrderAmount;
      TextView tvTotalOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrderAmount == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // All eight views were found; the cast to NestedScrollView still throws ClassCastException
      // if the root is another type.
      return new FragmentFarmerHomeBinding((NestedScrollView) rootView, progressBar, rvRecentOrders,
          tvGreeting, tvOrdersCount, tvOutstandingBalance, tvTotalCredit, tvTotalOrderAmount,
          txtEmpty);
    }
    // For example, with only tvTotalCredit absent the message names tvTotalCredit, since id was
    // last set to it before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
