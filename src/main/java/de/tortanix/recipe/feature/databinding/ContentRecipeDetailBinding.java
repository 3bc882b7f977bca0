/*
 * Holds typed references to the views of the recipe detail layout: app bar, header, tabs,
 * ingredient list, instructions and action buttons. Callers either inflate the layout here or pass
 * an existing root to bind. bind looks up every required child by id, in a fixed order. It throws
 * on the first one that is absent, so a binding object only ever exists with all twenty fields
 * filled.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import de.tortanix.recipe.feature.R;
import de.tortanix.ui.recyclerview.RecyclerView;
import de.tortanix.ui.toolbar.PrimaryAppBar;

public final class ContentRecipeDetailBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final MaterialButton buttonAddItems;

  @NonNull
  public final MaterialButton buttonShoppingList;

  /**
   * The same object as rootView, exposed under the root's own id name.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final ChipGroup headerChipGroup;

  @NonNull
  public final AppCompatImageView headerImageView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final MaterialTextView headerPhotographer;

  @NonNull
  public final MaterialTextView headerTeaser;

  @NonNull
  public final MaterialTextView headerTitle;

  @NonNull
  public final LinearLayout ingredientsLayout;

  /**
   * This is the RecyclerView type imported from de.tortanix.ui.recyclerview, so bind returns null
   * for it unless the view under that id is an instance of that type.
   */
  @NonNull
  public final RecyclerView ingredientsRecyclerView;

  @NonNull
  public final MaterialTextView instructions;

  @NonNull
  public final LinearLayout instructionsLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialTextView numberOfServings;

  @NonNull
  public final MaterialTextView preparationTime;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed only as View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View toolbarGradient;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ContentRecipeDetailBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar,
      @NonNull MaterialButton buttonAddItems, @NonNull MaterialButton buttonShoppingList,
      @NonNull LinearLayout coordinatorLayout, @NonNull ChipGroup headerChipGroup,
      @NonNull AppCompatImageView headerImageView, @NonNull FrameLayout headerLayout,
      @NonNull MaterialTextView headerPhotographer, @NonNull MaterialTextView headerTeaser,
      @NonNull MaterialTextView headerTitle, @NonNull LinearLayout ingredientsLayout,
      @NonNull RecyclerView ingredientsRecyclerView, @NonNull MaterialTextView instructions,
      @NonNull LinearLayout instructionsLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialTextView numberOfServings, @NonNull MaterialTextView preparationTime,
      @NonNull TabLayout tabLayout, @NonNull View toolbarGradient) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.buttonAddItems = buttonAddItems;
    this.buttonShoppingList = buttonShoppingList;
    this.coordinatorLayout = coordinatorLayout;
    this.headerChipGroup = headerChipGroup;
    this.headerImageView = headerImageView;
    this.headerLayout = headerLayout;
    this.headerPhotographer = headerPhotographer;
    this.headerTeaser = headerTeaser;
    this.headerTitle = headerTitle;
    this.ingredientsLayout = ingredientsLayout;
    this.ingredientsRecyclerView = ingredientsRecyclerView;
    this.instructions = instructions;
    this.instructionsLayout = instructionsLayout;
    this.nestedScrollView = nestedScrollView;
    this.numberOfServings = numberOfServings;
    this.preparationTime = preparationTime;
    this.tabLayout = tabLayout;
    this.toolbarGradient = toolbarGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ContentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ContentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.content_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with an exception rather than returning null, so callers get either a complete binding
   * or none.
   */
  @NonNull
  public static ContentRecipeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Every step stores the id in id before searching, so a break leaves id naming the view just
    // looked for.
    missingId: {
      // Lookups run in field order. For example, if appbar is found but button_addItems is not,
      // the block exits with id equal to R.id.button_addItems, and the later views are never
      // searched.
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.button_addItems;
      MaterialButton buttonAddItems = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddItems == null) {
        break missingId;
      }

      id = R.id.button_shoppingList;
      MaterialButton buttonShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (buttonShoppingList == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, since ViewBindings.findChildViewById
      // searches only the root's children and their descendants. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      id = R.id.header_chipGroup;
      ChipGroup headerChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerChipGroup == null) {
        break missingId;
      }

      id = R.id.header_imageView;
      AppCompatImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_photographer;
      MaterialTextView headerPhotographer = ViewBindings.findChildViewById(rootView, id);
      if (headerPhotographer == null) {
        break missingId;
      }

      id = R.id.header_teaser;
      MaterialTextView headerTeaser = ViewBindings.findChildViewById(rootView, id);
      if (headerTeaser == null) {
        break missingId;
      }

      id = R.id.header_title;
      MaterialTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.ingredients_layout;
      LinearLayout ingredientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsLayout == null) {
        break missingId;
      }

      id = R.id.ingredients_recyclerView;
      RecyclerView ingredientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsRecyclerView == null) {
        break missingId;
      }

      id = R.id.instructions;
      MaterialTextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_layout;
      LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      // Children nested inside the scroll view are still found, because each lookup searches the
      // whole subtree below the root's direct children.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.number_of_servings;
      MaterialTextView numberOfServings = ViewBindings.findChildViewById(rootView, id);
      if (numberOfServings == null) {
        break missingId;
      }

      id = R.id.preparation_time;
      MaterialTextView preparationTime = ViewBindings.findChildViewById(rootView, id);
      if (preparationTime == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_gradient;
      View toolbarGradient = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGradient == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through coordinatorLayout, as a field, so both
      // fields refer to one view.
      return new ContentRecipeDetailBinding((LinearLayout) rootView, appbar, buttonAddItems,
          buttonShoppingList, coordinatorLayout, headerChipGroup, headerImageView, headerLayout,
          headerPhotographer, headerTeaser, headerTitle, ingredientsLayout, ingredientsRecyclerView,
          instructions, instructionsLayout, nestedScrollView, numberOfServings, preparationTime,
          tabLayout, toolbarGradient);
    }
    // Turns the numeric id into its resource name so the message names the missing view, such as
    // one ending in header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
