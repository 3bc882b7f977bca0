/*
 * Binds the view_card_image_preview_item layout, whose FrameLayout root holds a MaterialCardView
 * and an AppCompatImageView. inflate creates the views and delegates to bind, which finds both
 * children by id and returns one binding holding all three. The first child it cannot find ends
 * the search and is named in the exception.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import de.tortanix.ui.R;

public final class ViewCardImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  private ViewCardImagePreviewItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the parent only supplies layout params; the root is added by hand
    // afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.view_card_image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardImagePreviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If cardView is missing, the break happens with id still
    // R.id.cardView and imageView is never searched, so the message names only the first missing
    // view.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The match is assigned to AppCompatImageView, so a view with this id of another type fails
      // with ClassCastException rather than the missing-id error.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Both children were found, so every @NonNull field is set; the root must be a FrameLayout
      // for the cast.
      return new ViewCardImagePreviewItemBinding((FrameLayout) rootView, cardView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
