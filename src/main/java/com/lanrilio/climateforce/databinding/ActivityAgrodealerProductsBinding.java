/*
 * Gives typed access to the activity_agrodealer_products layout: an add button, a RecyclerView
 * named lvProducts, a progress bar, an empty-state text and the root LinearLayout. The inflate
 * overloads create the tree and hand it to bind. bind checks for each child by id in declaration
 * order and throws on the first one absent. main is not searched for; it is the root view cast to
 * LinearLayout, so it equals getRoot().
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

public final class ActivityAgrodealerProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnProduct;

  @NonNull
  public final RecyclerView lvProducts;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private constructor; bind is the only path in, and it has verified each view beforehand.
   */
  private ActivityAgrodealerProductsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnProduct, @NonNull RecyclerView lvProducts,
      @NonNull LinearLayout main, @NonNull ProgressBar progressBar, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.btnProduct = btnProduct;
    this.lvProducts = lvProducts;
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
  public static ActivityAgrodealerProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned View is this layout's own root. Attaching afterwards keeps
    // that reference intact.
    View root = inflater.inflate(R.layout.activity_agrodealer_products, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break carries id out of the block. If progressBar is missing, id equals
    // R.id.progressBar, btnProduct and lvProducts were already found, and txtEmpty is skipped.
    missingId: {
      id = R.id.btnProduct;
      MaterialButton btnProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnProduct == null) {
        break missingId;
      }

      id = R.id.lvProducts;
      RecyclerView lvProducts = ViewBindings.findChildViewById(rootView, id);
      if (lvProducts == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a LinearLayout.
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

      return new ActivityAgrodealerProductsBinding((LinearLayout) rootView, btnProduct, lvProducts,
          main, progressBar, txtEmpty);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
