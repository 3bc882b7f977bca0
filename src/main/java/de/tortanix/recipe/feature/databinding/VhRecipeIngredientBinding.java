/*
 * Wraps the ingredient row layout of the recipe detail screen, whose root is an IngredientView.
 * bind only null-checks and casts the root, so itemView and getRoot name one view. inflate creates
 * the layout and then goes through bind, so both paths apply the same checks.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.recipe.feature.R;
import de.tortanix.recipe.feature.detail.ingredient.IngredientView;

/**
 * A view binding implementation for de.tortanix.recipe.feature.detail.ingredient.IngredientView.
 */
public final class VhRecipeIngredientBinding implements ViewBinding {
  @NonNull
  private final IngredientView rootView;

  @NonNull
  public final IngredientView itemView;

  /**
   * Reached only through bind, which passes the root twice.
   */
  private VhRecipeIngredientBinding(@NonNull IngredientView rootView,
      @NonNull IngredientView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public IngredientView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the IngredientView root itself. A parent, if given, only
    // supplies layout params unless attachToParent asks addView to run on it.
    View root = inflater.inflate(R.layout.vh_recipe_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecipeIngredientBinding bind(@NonNull View rootView) {
    // Guards against null with a message naming the parameter; the later cast would otherwise let
    // a null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the root is the item view; a root of another class throws
    // ClassCastException.
    IngredientView itemView = (IngredientView) rootView;

    return new VhRecipeIngredientBinding((IngredientView) rootView, itemView);
  }
}
