package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.tortanix.recipe.feature.R;
import de.tortanix.recipe.feature.view.CategoryView;

/**
 * Binding for view_recipe_category_card: a FrameLayout root that holds a MaterialCardView and a CategoryView,
 * both required.
 */
public final class ViewRecipeCategoryCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CategoryView categoryView;

  private ViewRecipeCategoryCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull CategoryView categoryView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryView = categoryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecipeCategoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_recipe_category_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeCategoryCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // cardView is checked before categoryView, so when both are missing, cardView's id is the one
    // reported.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.categoryView;
      CategoryView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of view_recipe_category_card is not a FrameLayout.
      return new ViewRecipeCategoryCardBinding((FrameLayout) rootView, cardView, categoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
