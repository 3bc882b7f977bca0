/*
 * Binds the view_id1_card layout, whose root is itself an Id1CardView. No children are bound;
 * inflate creates the view and bind only checks for null and casts the root.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.ui.R;
import de.tortanix.ui.view.Id1CardView;

public final class ViewId1CardBinding implements ViewBinding {
  @NonNull
  private final Id1CardView rootView;

  private ViewId1CardBinding(@NonNull Id1CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Id1CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewId1CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewId1CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches the root when requested and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_id1_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewId1CardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an Id1CardView.
    return new ViewId1CardBinding((Id1CardView) rootView);
  }
}
