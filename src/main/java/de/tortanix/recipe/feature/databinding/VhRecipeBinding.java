/*
 * Wraps the recipe list item layout, whose root is itself the RecipeItemView. No child lookup
 * happens: bind only casts the root, so itemView and getRoot return the same object.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.recipe.feature.R;
import de.tortanix.recipe.feature.list.RecipeItemView;

/**
 * A view binding implementation for de.tortanix.recipe.feature.list.RecipeItemView.
 */
public final class VhRecipeBinding implements ViewBinding {
  @NonNull
  private final RecipeItemView rootView;

  @NonNull
  public final RecipeItemView itemView;

  /**
   * Both arguments are the same instance, as passed by bind.
   */
  private VhRecipeBinding(@NonNull RecipeItemView rootView, @NonNull RecipeItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public RecipeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the RecipeItemView root rather than the parent. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.vh_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecipeBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, with the parameter name as the message, despite the NonNull
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    RecipeItemView itemView = (RecipeItemView) rootView;

    return new VhRecipeBinding((RecipeItemView) rootView, itemView);
  }
}
