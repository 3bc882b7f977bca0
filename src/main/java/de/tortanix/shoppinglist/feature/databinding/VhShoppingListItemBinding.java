/*
 * Binds vh_shopping_list_item, whose root is itself a ShoppingListItemView. bind does no child
 * lookups and keeps that one view as both rootView and itemView, so the two fields always refer to
 * the same object. Inflation never attaches through the inflater; the root is added to the parent
 * afterwards when requested.
 */
package de.tortanix.shoppinglist.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.shoppinglist.feature.R;
import de.tortanix.shoppinglist.feature.item.view.ShoppingListItemView;

public final class VhShoppingListItemBinding implements ViewBinding {
  @NonNull
  private final ShoppingListItemView rootView;

  @NonNull
  public final ShoppingListItemView itemView;

  private VhShoppingListItemBinding(@NonNull ShoppingListItemView rootView, @NonNull ShoppingListItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ShoppingListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhShoppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhShoppingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.vh_shopping_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhShoppingListItemBinding bind(@NonNull View rootView) {
    // A null rootView is reported under the parameter's name instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a ShoppingListItemView for both casts to succeed; anything else
    // throws ClassCastException.
    return new VhShoppingListItemBinding((ShoppingListItemView) rootView, (ShoppingListItemView) rootView);
  }
}
