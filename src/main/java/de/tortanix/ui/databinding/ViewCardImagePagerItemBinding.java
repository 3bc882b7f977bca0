/*
 * Binds the view_card_image_pager_item layout. Either inflate overload ends in bind, which finds
 * the MaterialCardView below the FrameLayout root and wraps both in a binding. A layout without
 * that card makes bind throw a NullPointerException naming the missing id.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import de.tortanix.ui.R;

public final class ViewCardImagePagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  private ViewCardImagePagerItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardImagePagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params at inflation; the explicit addView below attaches the
    // root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_card_image_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardImagePagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id at the lookup that failed, here the only one,
    // R.id.cardView.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // ClassCastException if the root of the given view is not a FrameLayout.
      return new ViewCardImagePagerItemBinding((FrameLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
