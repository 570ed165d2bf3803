/*
 * Exposes the views of the activity_agrodealer_product_categories layout: an add button, a
 * progress bar, a RecyclerView, an empty-state text and the root LinearLayout. The inflate
 * overloads produce a tree and pass its root to bind. bind resolves each child by id and throws at
 * the first one that cannot be found, so a constructed binding never holds a null view. main is
 * the root cast to LinearLayout rather than a looked-up child.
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

public final class ActivityAgrodealerProductCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddCategory;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Only bind calls this, passing the same root object for rootView and main.
   */
  private ActivityAgrodealerProductCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddCategory, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCategories,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.btnAddCategory = btnAddCategory;
    this.main = main;
    this.progressBar = progressBar;
    this.rvCategories = rvCategories;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgrodealerProductCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent means no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerProductCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the return value is the layout root, then attaches
    // manually if asked. This keeps bind working on the right view.
    View root = inflater.inflate(R.layout.activity_agrodealer_product_categories, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, as addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerProductCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each search sets id first, so a break leaves id on the missing view. If rvCategories is
    // absent, id is R.id.rvCategories and txtEmpty is not checked.
    missingId: {
      id = R.id.btnAddCategory;
      MaterialButton btnAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCategory == null) {
        break missingId;
      }

      // The cast comes after btnAddCategory is found. A root that is not a LinearLayout but has
      // that button fails here with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new ActivityAgrodealerProductCategoriesBinding((LinearLayout) rootView, btnAddCategory,
          main, progressBar, rvCategories, txtEmpty);
    }
    // Looks up the name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
