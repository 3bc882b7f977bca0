/*
 * Binds view_shopping_list_item, a FrameLayout that holds a background view, a foreground frame
 * and a ListItemView. bind requires all three and throws an exception naming the first missing id,
 * checking background, then foreground, then listItem. ShoppingListItemView inflates this layout
 * with itself as parent and attachToParent true, so the root ends up as that view's child.
 */
package de.tortanix.shoppinglist.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.ui.view.ListItemView;
import de.tortanix.shoppinglist.feature.R;

public final class ViewShoppingListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout foreground;

  @NonNull
  public final ListItemView listItem;

  private ViewShoppingListItemBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull FrameLayout foreground, @NonNull ListItemView listItem) {
    this.rootView = rootView;
    this.background = background;
    this.foreground = foreground;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShoppingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view. When attachToParent is true the root is added below,
    // and a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_shopping_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShoppingListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it naming the missing view; with all three
    // absent, background is reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.foreground;
      FrameLayout foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }
      id = R.id.listItem;
      ListItemView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      // The root must be a FrameLayout; another root type throws ClassCastException.
      return new ViewShoppingListItemBinding((FrameLayout) rootView, background, foreground, listItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
