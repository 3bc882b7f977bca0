/*
 * Binds the view_coupon_widget layout, a LinearLayout with a HeaderView, a ProgressBar and a
 * PreviewView, to final typed fields. Both inflate methods inflate without attaching, optionally
 * add the view to parent, and then call bind. bind resolves the three children in field order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package de.tortanix.coupon.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tortanix.ui.recyclerview.preview.PreviewView;
import de.tortanix.whitelabel.feature.widget.HeaderView;
import de.tortanix.coupon.feature.R;

public final class ViewCouponWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PreviewView previewView;

  private ViewCouponWidgetBinding(@NonNull LinearLayout rootView, @NonNull HeaderView headerView, @NonNull ProgressBar progressBar, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.progressBar = progressBar;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so parent still supplies layout params; passing true
    // below with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_coupon_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break the error path reports the id of the
    // view that failed, not a later one.
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ViewCouponWidgetBinding((LinearLayout) rootView, headerView, progressBar, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
