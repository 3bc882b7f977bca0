/*
 * View binding for the coupon details layout, holding the root LinearLayout and seven named child
 * views. inflate builds the layout and hands the root to bind, which finds each child by id and
 * fails on the first that is missing.
 */
package de.tortanix.coupon.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import de.tortanix.coupon.feature.R;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.ui.view.SwipeRefreshLayout;

public final class ContentCouponDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView descriptionView;

  @NonNull
  public final MaterialButton buttonCode;

  /**
   * Private: instances come only from bind, after it has found every view.
   */
  private ContentCouponDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryAppBar appbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView titleView,
      @NonNull MaterialTextView textView,
      @NonNull MaterialTextView descriptionView,
      @NonNull MaterialButton buttonCode) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.textView = textView;
    this.descriptionView = descriptionView;
    this.buttonCode = buttonCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and stays unattached.
   */
  @NonNull
  public static ContentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params. Attaching then depends only on the flag, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.content_coupon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCouponDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before checking, so a break leaves id on the first missing view; the
    // lookups run in the constructor's order.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches below rootView for this id, and null ends the search at once.
      if (appbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.buttonCode;
      MaterialButton buttonCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws a ClassCastException.
      return new ContentCouponDetailsBinding((LinearLayout) rootView, appbar, swipeRefreshLayout, imageView, titleView, textView, descriptionView, buttonCode);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
