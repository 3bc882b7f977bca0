/*
 * View binding for one leaflet list row: a FrameLayout root holding a card with an image, a title
 * and a text line. inflate creates the layout, adds it to the parent only on request, and passes
 * the root to bind. bind resolves the four children in a fixed order and fails on the first absent
 * one.
 */
package de.tortanix.leaflet.feature.databinding;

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
import com.google.android.material.textview.MaterialTextView;
import de.tortanix.bela.R;

public final class VhLeafletItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView textView;

  private VhLeafletItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView titleView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhLeafletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhLeafletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row root itself, which bind needs; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vh_leaflet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhLeafletItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card, image, title, text; a missing one breaks out with id left at that view, so
    // with both title and text absent only the title is reported.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a FrameLayout.
      return new VhLeafletItemBinding((FrameLayout) rootView, cardView, imageView, titleView, textView);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
