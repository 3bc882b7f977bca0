/*
 * Wraps the view_recipe_category layout, a FrameLayout root holding an image view and a title text
 * view, as a ViewBinding. Both inflate overloads end in bind(), which looks up each child by id
 * and fails with the missing view's resource name if any is absent.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.tortanix.recipe.feature.R;

public final class ViewRecipeCategoryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatImageView imageView;

  public final MaterialTextView tvTitle;

  private ViewRecipeCategoryBinding(FrameLayout rootView,
      AppCompatImageView imageView, MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the binding with no parent, so the inflated root has no parent layout params.
   */
  public static ViewRecipeCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRecipeCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToParent false. The parent is used only for layout params, and
    // attaching is done separately by addView. When attachToParent is true, parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_recipe_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewRecipeCategoryBinding bind(View rootView) {
    // id holds the view id that was looked up last, so a failed lookup can report it
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, which uses
    // the id set just before that lookup.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other view type makes this cast throw
      // ClassCastException.
      return new ViewRecipeCategoryBinding((FrameLayout) rootView, imageView, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view, for example the one for R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
