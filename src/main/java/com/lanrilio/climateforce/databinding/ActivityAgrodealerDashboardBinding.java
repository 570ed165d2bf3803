/*
 * Holds typed references to the views of the activity_agrodealer_dashboard layout: a toolbar, a
 * bottom navigation view and the root ConstraintLayout. Both inflate overloads build the view tree
 * and hand it to bind. bind looks up each required child by id and throws on the first one that is
 * absent, so a returned instance has every field non-null. container is not looked up; it is the
 * root view itself, cast to ConstraintLayout.
 */
package com.lanrilio.climateforce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrilio.climateforce.R;

public final class ActivityAgrodealerDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar agrodealerToolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navViewAgrodealer;

  private ActivityAgrodealerDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar agrodealerToolbar, @NonNull ConstraintLayout container,
      @NonNull BottomNavigationView navViewAgrodealer) {
    this.rootView = rootView;
    this.agrodealerToolbar = agrodealerToolbar;
    this.container = container;
    this.navViewAgrodealer = navViewAgrodealer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgrodealerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgrodealerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false keeps the inflated root
    // as the return value (with true the parent would be returned), so bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_agrodealer_dashboard, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgrodealerDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so after a break id names the first view not found;
    // for example, a missing toolbar stops the search before nav_view_agrodealer is checked.
    missingId: {
      id = R.id.agrodealerToolbar;
      Toolbar agrodealerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (agrodealerToolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException; container and
      // the stored root end up as the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view_agrodealer;
      BottomNavigationView navViewAgrodealer = ViewBindings.findChildViewById(rootView, id);
      if (navViewAgrodealer == null) {
        break missingId;
      }

      return new ActivityAgrodealerDashboardBinding((ConstraintLayout) rootView, agrodealerToolbar,
          container, navViewAgrodealer);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
