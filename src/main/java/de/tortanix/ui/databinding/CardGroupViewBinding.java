/*
 * Binds the card_group_view layout, exposing its MaterialCardView root and the LinearLayout found
 * by id inside it. Both inflate forms end in bind.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import de.tortanix.ui.R;

public final class CardGroupViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout linearLayout;

  private CardGroupViewBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGroupViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params from it. addView
    // then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGroupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing linearLayout is the only way to reach the throw, whose
      // message names that resource.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new CardGroupViewBinding((MaterialCardView) rootView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
