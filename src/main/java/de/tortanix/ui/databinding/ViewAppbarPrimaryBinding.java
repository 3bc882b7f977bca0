/*
 * Binds the view_appbar_primary layout: a LinearLayout root holding a MaterialToolbar and a
 * ContentLoadingProgressBar, both found by id in bind. inflate always ends in bind, and the
 * three-argument form adds the root to parent only when attachToParent is true.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import de.tortanix.ui.R;

public final class ViewAppbarPrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar appBarProgressBar;

  private ViewAppbarPrimaryBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ContentLoadingProgressBar appBarProgressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.appBarProgressBar = appBarProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppbarPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppbarPrimaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params even when not attaching; attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_appbar_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppbarPrimaryBinding bind(@NonNull View rootView) {
    // Lookups run toolbar first, then appBarProgressBar, and id keeps the one that failed. For
    // example, a missing progress bar yields a message naming the appBarProgressBar resource.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.appBarProgressBar;
      ContentLoadingProgressBar appBarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appBarProgressBar == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout for the cast to
      // succeed.
      return new ViewAppbarPrimaryBinding((LinearLayout) rootView, toolbar, appBarProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
