/*
 * Wraps the category list item layout, whose root view is a CategoryItemView. bind does no child
 * search: it checks for null and casts the root, so the one public field and getRoot expose the
 * same view. Callers may inflate here or bind a view they already hold.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.recipe.feature.R;
import de.tortanix.recipe.feature.category.list.CategoryItemView;

/**
 * A view binding implementation for de.tortanix.recipe.feature.category.list.CategoryItemView.
 */
public final class VhRecipeCategoryBinding implements ViewBinding {
  @NonNull
  private final CategoryItemView rootView;

  @NonNull
  public final CategoryItemView itemView;

  /**
   * Called only from bind, with the same object for both parameters.
   */
  private VhRecipeCategoryBinding(@NonNull CategoryItemView rootView,
      @NonNull CategoryItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public CategoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecipeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhRecipeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the CategoryItemView itself. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_recipe_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecipeCategoryBinding bind(@NonNull View rootView) {
    // Throws NullPointerException naming rootView rather than letting the cast pass a null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a CategoryItemView; otherwise this throws ClassCastException before
    // any binding exists.
    CategoryItemView itemView = (CategoryItemView) rootView;

    return new VhRecipeCategoryBinding((CategoryItemView) rootView, itemView);
  }
}
