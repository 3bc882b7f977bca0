package de.tortanix.coupon.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.coupon.feature.R;
import de.tortanix.ui.recyclerview.RecyclerView;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.ui.view.EmptyView;
import de.tortanix.ui.view.SwipeRefreshLayout;

public final class ContentCouponListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyView emptyView;

  private ContentCouponListBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryAppBar appbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull EmptyView emptyView) {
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
  public static ContentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCouponListBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new ContentCouponListBinding((LinearLayout) rootView, appbar, swipeRefreshLayout, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
