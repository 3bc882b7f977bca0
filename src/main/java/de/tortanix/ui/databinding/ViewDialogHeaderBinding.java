/*
 * Binds the view_dialog_header layout, exposing only its FrameLayout root. No child views are
 * looked up, so bind only checks the root and casts it.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.ui.R;

public final class ViewDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewDialogHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root stays detached during inflation; with attachToParent true it is added to parent
    // below, which then must be non-null.
    View root = inflater.inflate(R.layout.view_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogHeaderBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is the only failure reported here by name; a
    // non-FrameLayout root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDialogHeaderBinding((FrameLayout) rootView);
  }
}
