/*
 * Holds the views of the details layout: a linear root with an app bar, a swipe-refresh layout and
 * a linear group view. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, and passes it to bind. bind looks up the three children by id in order and stops at
 * the first missing one, throwing with its resource name.
 */
package de.tortanix.whitelabel.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.ui.view.SwipeRefreshLayout;
import de.tortanix.whitelabel.feature.R;

public final class ContentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout groupView;

  private ContentDetailsBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout groupView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so on a break it names the missing view. The order of the
    // lookups decides which view is reported when several are absent.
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

      id = R.id.groupView;
      LinearLayout groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's root must be a LinearLayout.
      return new ContentDetailsBinding((LinearLayout) rootView, appbar, swipeRefreshLayout, groupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
