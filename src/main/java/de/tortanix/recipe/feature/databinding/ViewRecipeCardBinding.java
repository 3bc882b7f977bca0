/*
 * Binds the recipe card layout: a FrameLayout root containing a MaterialCardView and a RecipeView.
 * bind searches the root's children for both ids in order and throws on the first one missing.
 * inflate builds the layout and runs the same bind, so both entry points share these checks.
 */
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
import de.tortanix.recipe.feature.view.RecipeView;

public final class ViewRecipeCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card found by id under the root.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * The RecipeView found by id; it is searched separately from cardView, so it need not sit inside
   * the card.
   */
  @NonNull
  public final RecipeView recipeView;

  private ViewRecipeCardBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull RecipeView recipeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.recipeView = recipeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is detached and has no container layout params.
   */
  @NonNull
  public static ViewRecipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root because attachToRoot is false. attachToParent set to true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_recipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the id being searched, so if cardView is present but recipeView is not, the
    // break leaves R.id.recipeView in id.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recipeView;
      RecipeView recipeView = ViewBindings.findChildViewById(rootView, id);
      if (recipeView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
      return new ViewRecipeCardBinding((FrameLayout) rootView, cardView, recipeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name rather than by number, then throws instead of
    // returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
