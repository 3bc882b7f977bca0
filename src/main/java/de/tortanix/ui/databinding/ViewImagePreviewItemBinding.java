/*
 * Binds the view_image_preview_item layout, whose root is itself an AppCompatImageView. With no
 * children to find, bind only checks for null and casts the root; inflate creates the view and
 * calls bind.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import de.tortanix.ui.R;

public final class ViewImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ViewImagePreviewItemBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent below only when requested; parent is then required to be
    // non-null.
    View root = inflater.inflate(R.layout.view_image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImagePreviewItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the layout's root is not an AppCompatImageView.
    return new ViewImagePreviewItemBinding((AppCompatImageView) rootView);
  }
}
