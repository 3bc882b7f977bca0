/*
 * Binds the recipes layout to typed fields. bind checks seven children in alphabetical id order
 * and fails on the first missing one, so every field is non-null in a built binding. Unlike the
 * leaflet binding, the empty view is required here. inflate always ends in bind, and the private
 * constructor leaves bind as the only way to build an instance.
 */
package de.tortanix.bela.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.tortanix.bela.main.feature.MainAppBar;
import de.tortanix.recipe.feature.widget.RecipeWidgetView;
import de.tortanix.ui.recyclerview.RecyclerView;
import de.tortanix.ui.view.EmptyView;
import de.tortanix.ui.view.SwipeRefreshLayout;
import de.tortanix.bela.whitelabel.R;

/**
 * Binding for content_main_recipes: the recipes page with the featured recipe, the bookmarks button
 * and the recipe categories.
 */
public final class ContentMainRecipesBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as the layout's root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainAppBar appbar;

  @NonNull
  public final MaterialButton buttonBookmarks;

  @NonNull
  public final MaterialTextView categoriesTitle;

  /**
   * Required here, so the recipes layout must always contain an empty view.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecipeWidgetView recipeWidget;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Performs no checks of its own; it relies on bind having found every view.
   */
  private ContentMainRecipesBinding(@NonNull LinearLayout rootView, @NonNull MainAppBar appbar,
      @NonNull MaterialButton buttonBookmarks, @NonNull MaterialTextView categoriesTitle,
      @NonNull EmptyView emptyView, @NonNull RecipeWidgetView recipeWidget,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonBookmarks = buttonBookmarks;
    this.categoriesTitle = categoriesTitle;
    this.emptyView = emptyView;
    this.recipeWidget = recipeWidget;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout parameters on the layout's root are not applied until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout's root and can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.content_main_recipes, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainRecipesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block. id then still holds that lookup's id, which the
    // exception below reports.
    missingId: {
      id = R.id.appbar;
      MainAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.buttonBookmarks;
      // The lookup result is assigned unchecked, so a view with this id but another class fails
      // with a ClassCastException at this line.
      MaterialButton buttonBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (buttonBookmarks == null) {
        break missingId;
      }
      id = R.id.categoriesTitle;
      MaterialTextView categoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTitle == null) {
        break missingId;
      }
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.recipeWidget;
      RecipeWidgetView recipeWidget = ViewBindings.findChildViewById(rootView, id);
      if (recipeWidget == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // Casts the root to LinearLayout; a different root type fails here instead of at the
      // missing-view check.
      return new ContentMainRecipesBinding((LinearLayout) rootView, appbar, buttonBookmarks,
          categoriesTitle, emptyView, recipeWidget, recyclerView, swipeRefreshLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
