/*
 * Gives typed access to the content_shopping_list_item layout, which has an optional app bar, text
 * input layouts for the prefix and the name, and a submit button. Both inflate methods pass the
 * inflated root to bind, which finds each view once by id. The app bar may come back null. The
 * other three views are required in the order prefix, name, submit, and the first one missing
 * raises an exception that names its id.
 */
package de.tortanix.shoppinglist.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.shoppinglist.feature.R;

public final class ContentShoppingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Left null when the layout has no view with this id; ItemDetailsFragment therefore reaches it
   * only through a null-safe call.
   */
  @Nullable
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextInputLayout tilPrefix;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final MaterialButton buttonSubmit;

  private ContentShoppingListItemBinding(@NonNull LinearLayout rootView, @Nullable PrimaryAppBar appbar, @NonNull TextInputLayout tilPrefix, @NonNull TextInputLayout tilName, @NonNull MaterialButton buttonSubmit) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilPrefix = tilPrefix;
    this.tilName = tilName;
    this.buttonSubmit = buttonSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentShoppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentShoppingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is never passed to the inflater. The root is added manually when requested,
    // and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.content_shopping_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentShoppingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps the id of the failed lookup. For example, a layout lacking
    // both tilName and buttonSubmit reports tilName, because it is checked first.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      id = R.id.tilPrefix;
      TextInputLayout tilPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tilPrefix == null) {
        break missingId;
      }
      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }
      id = R.id.buttonSubmit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ContentShoppingListItemBinding((LinearLayout) rootView, appbar, tilPrefix, tilName, buttonSubmit);
    }
    // Only reached through a break, when a required view was not found under the id held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
