/*
 * Holds typed references to the leaflet layout's views. The app bar and the empty view may be
 * absent, so their fields may be null. bind looks up all four children in order, but only the
 * swipe refresh layout and the recycler view can break out to the exception. Callers must
 * null-check appbar and emptyView before use.
 */
package de.tortanix.bela.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.bela.main.feature.MainAppBar;
import de.tortanix.bela.whitelabel.R;
import de.tortanix.ui.recyclerview.RecyclerView;
import de.tortanix.ui.view.EmptyView;
import de.tortanix.ui.view.SwipeRefreshLayout;

public final class ContentMainLeafletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable: a layout without this id still binds, leaving the field null.
   */
  @Nullable
  public final MainAppBar appbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nullable for the same reason as appbar, so callers must handle a leaflet screen with no empty
   * view.
   */
  @Nullable
  public final EmptyView emptyView;

  private ContentMainLeafletBinding(@NonNull LinearLayout rootView,
      @Nullable MainAppBar appbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerView,
      @Nullable EmptyView emptyView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainLeafletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainLeafletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main_leaflet, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainLeafletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check follows, so a missing app bar does not stop binding.
      id = R.id.appbar;
      MainAppBar appbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      // Required: without it, bind throws, naming this id.
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // Required like the swipe refresh layout; the first of the two that is missing is the one
      // reported.
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Optional like appbar; its lookup result goes straight into the constructor.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);

      // The cast assumes a LinearLayout root; any other type fails with a ClassCastException, not
      // the missing-view message.
      return new ContentMainLeafletBinding((LinearLayout) rootView, appbar, swipeRefreshLayout, recyclerView, emptyView);
    }
    // id can only be swipeRefreshLayout or recyclerView here, since those are the only lookups
    // that break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
