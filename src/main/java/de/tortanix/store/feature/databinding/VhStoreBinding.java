/*
 * View binding for the vh_store row layout, whose root is itself a ListItemView, so the root and
 * the exposed itemView are the same object. inflate builds the layout, attaches it to a parent if
 * asked, and hands the root to bind.
 */
package de.tortanix.store.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.store.feature.R;
import de.tortanix.ui.view.ListItemView;

public final class VhStoreBinding implements ViewBinding {
  @NonNull
  private final ListItemView rootView;

  @NonNull
  public final ListItemView itemView;

  private VhStoreBinding(@NonNull ListItemView rootView, @NonNull ListItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, because inflating attached would return
    // the parent rather than the row that bind needs; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.vh_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListItemView fails here with a ClassCastException.
    return new VhStoreBinding((ListItemView) rootView, (ListItemView) rootView);
  }
}
