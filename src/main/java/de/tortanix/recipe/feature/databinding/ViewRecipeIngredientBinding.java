/*
 * Binds the ingredient row layout. Inflating can add the row to a parent, and bind looks up the
 * action icon and the two text views by id. If any is absent, bind throws a NullPointerException
 * naming the first one missing.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.tortanix.recipe.feature.R;

/**
 * Binding for view_recipe_ingredient: a LinearLayout root with the name (text1), the amount (text2)
 * and the add action, all required.
 */
public final class ViewRecipeIngredientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView action;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  private ViewRecipeIngredientBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView action, @NonNull MaterialTextView text1,
      @NonNull MaterialTextView text2) {
    this.rootView = rootView;
    this.action = action;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row itself rather than the
    // parent, which bind needs. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_recipe_ingredient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecipeIngredientBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Lookups run in the order action, text1, text2, and the first absent view ends the block. For
    // example, with text1 and text2 both missing, the message names text1.
    missingId: {
      id = R.id.action;
      AppCompatImageView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }
      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }
      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ViewRecipeIngredientBinding((LinearLayout) rootView, action, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
