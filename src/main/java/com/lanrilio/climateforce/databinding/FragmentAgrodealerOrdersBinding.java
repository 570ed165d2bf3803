/*
 * Binds the fragment_agrodealer_orders layout to typed fields for its progress bar, orders
 * RecyclerView and empty-state text, with a FrameLayout as root. inflate creates the tree and
 * delegates to bind. bind either returns a holder whose three view fields are all non-null or
 * throws for the first missing id.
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

import com.lanrilio.climateforce.R;

public final class FragmentAgrodealerOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView txtEmpty;

  private FragmentAgrodealerOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvOrders,
      @NonNull TextView txtEmpty) {
    // Fields are assigned once here and never change, so the holder points at one view tree for
    // its whole life.
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgrodealerOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgrodealerOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because the third argument is false. A true
    // attachToParent then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agrodealer_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgrodealerOrdersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root element has
      // a different type.
      return new FragmentAgrodealerOrdersBinding((FrameLayout) rootView, progressBar, rvOrders,
          txtEmpty);
    }
    // The id of whichever lookup broke out is named, for example rvOrders when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
