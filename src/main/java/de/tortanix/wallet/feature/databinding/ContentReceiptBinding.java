/*
 * Holds typed references to the views of the content_receipt layout: an app bar, a refresh
 * container and the receipt image. bind finds each view by id below the root in that order and
 * builds the binding only if all three are present. The first missing id becomes a
 * NullPointerException with its resource name.
 */
package de.tortanix.wallet.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.ui.view.SwipeRefreshLayout;
import de.tortanix.wallet.feature.R;

public final class ContentReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  /**
   * This is the project's own SwipeRefreshLayout, not the AndroidX one, so a layout with another
   * class under this id fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView receiptImage;

  /**
   * Private, so every instance comes from bind with all views already checked.
   */
  private ContentReceiptBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView receiptImage) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.receiptImage = receiptImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflated root, not the parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.content_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReceiptBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.receiptImage;
      ImageView receiptImage = ViewBindings.findChildViewById(rootView, id);
      if (receiptImage == null) {
        break missingId;
      }

      return new ContentReceiptBinding((LinearLayout) rootView, appbar, swipeRefreshLayout, receiptImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
