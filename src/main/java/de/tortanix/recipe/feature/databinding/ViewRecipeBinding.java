/*
 * Binds the recipe view layout: a FrameLayout root holding an action icon, an image and three text
 * views for photo, subtitle and title. inflate creates the layout and passes it to bind. bind
 * resolves each child by id in a fixed order and throws naming the first one missing. A returned
 * binding therefore always has all five children set.
 */
package de.tortanix.recipe.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import de.tortanix.recipe.feature.R;

public final class ViewRecipeBinding implements ViewBinding {
  /**
   * The FrameLayout root of the layout, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as an image view, so bind accepts whatever AppCompatImageView carries this id; click
   * handling is up to the caller.
   */
  @NonNull
  public final AppCompatImageView imageButtonAction;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView tvPhoto;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so a binding can only come from bind with every child already found.
   */
  private ViewRecipeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageButtonAction, @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView tvPhoto, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.imageButtonAction = imageButtonAction;
    this.imageView = imageView;
    this.tvPhoto = tvPhoto;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ViewRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root. If attachToParent is true, parent must not
    // be null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a full binding or throws; it never returns null or a partly filled object.
   */
  @NonNull
  public static ViewRecipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order of lookups decides which id is reported. For example, if imageButtonAction,
      // imageView and tv_photo exist but tv_subtitle does not, id ends as R.id.tv_subtitle and
      // tv_title is never searched.
      id = R.id.imageButtonAction;
      AppCompatImageView imageButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAction == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      MaterialTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all
      // children were found.
      return new ViewRecipeBinding((FrameLayout) rootView, imageButtonAction, imageView, tvPhoto,
          tvSubtitle, tvTitle);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
