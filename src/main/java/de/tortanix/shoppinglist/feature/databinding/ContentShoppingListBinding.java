/*
 * Gives typed access to the content_shopping_list layout. Both inflate methods end in bind, which
 * looks up the app bar, the item list widget and the add button once. appbar is never checked and
 * may be null, but a missing itemsWidget or buttonAdd makes bind throw an exception that names the
 * missing id.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import de.tortanix.shoppinglist.feature.item.list.ItemListWidgetView;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.shoppinglist.feature.R;

public final class ContentShoppingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null whenever the inflated layout has no view with this id, so callers must check it before
   * use.
   */
  @Nullable
  public final PrimaryAppBar appbar;

  @NonNull
  public final ItemListWidgetView itemsWidget;

  @NonNull
  public final FloatingActionButton buttonAdd;

  private ContentShoppingListBinding(@NonNull FrameLayout rootView, @Nullable PrimaryAppBar appbar, @NonNull ItemListWidgetView itemsWidget, @NonNull FloatingActionButton buttonAdd) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.itemsWidget = itemsWidget;
    this.buttonAdd = buttonAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShoppingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and then added by hand below. With attachToParent
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.content_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShoppingListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    // For example, it holds R.id.buttonAdd when only the button is absent.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      id = R.id.itemsWidget;
      ItemListWidgetView itemsWidget = ViewBindings.findChildViewById(rootView, id);
      if (itemsWidget == null) {
        break missingId;
      }
      id = R.id.buttonAdd;
      FloatingActionButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ContentShoppingListBinding((FrameLayout) rootView, appbar, itemsWidget, buttonAdd);
    }
    // The resource name, in package:id/entry form, makes the message readable instead of a raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
