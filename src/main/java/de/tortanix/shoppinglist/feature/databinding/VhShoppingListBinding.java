/*
 * Binds vh_shopping_list, whose root is itself the ListItemView. bind looks up no children and
 * stores that single view in both rootView and itemView, so getRoot() and itemView return the same
 * object. inflate builds the layout unattached and adds it to the parent only when asked.
 */
package de.tortanix.shoppinglist.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.shoppinglist.feature.R;
import de.tortanix.ui.view.ListItemView;

public final class VhShoppingListBinding implements ViewBinding {
  @NonNull
  private final ListItemView rootView;

  @NonNull
  public final ListItemView itemView;

  private VhShoppingListBinding(@NonNull ListItemView rootView, @NonNull ListItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added only when attachToParent is true, and a null parent then makes addView
    // throw.
    View root = inflater.inflate(R.layout.vh_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhShoppingListBinding bind(@NonNull View rootView) {
    // Despite @NonNull, a null argument is rejected here with an exception naming rootView, before
    // the cast below runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts require the layout root to be a ListItemView; any other view throws
    // ClassCastException.
    return new VhShoppingListBinding((ListItemView) rootView, (ListItemView) rootView);
  }
}
