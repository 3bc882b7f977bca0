/*
 * Binds view_shopping_list_widget, a FrameLayout holding a list and an empty-state view. Both
 * inflate methods hand the root to bind, which requires recyclerView and emptyView and throws an
 * exception naming the first one that is missing. The list is the project's
 * de.tortanix.ui.recyclerview.RecyclerView, not the androidx class.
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
import de.tortanix.ui.recyclerview.RecyclerView;
import de.tortanix.ui.view.EmptyView;
import de.tortanix.shoppinglist.feature.R;

public final class ViewShoppingListWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  private ViewShoppingListWidgetBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShoppingListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShoppingListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to the parent only when attachToParent is true; a null parent then makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_shopping_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShoppingListWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup, so a layout missing both views reports recyclerView.
    missingId: {
      id = R.id.recyclerView;
      // A view of another class under this id fails with ClassCastException at this assignment
      // rather than returning null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast to succeed.
      return new ViewShoppingListWidgetBinding((FrameLayout) rootView, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
