/*
 * Holds typed references to the app bar, view pager and empty view in the offer pager layout,
 * whose root is a LinearLayout. inflate never attaches during inflation. It adds the root to the
 * parent only when asked, then calls bind. bind looks up each view by id in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package de.tortanix.offer.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import de.tortanix.offer.feature.R;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.ui.view.EmptyView;

public final class ContentOfferPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final EmptyView emptyView;

  private ContentOfferPagerBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryAppBar appbar,
      @NonNull ViewPager2 viewPager,
      @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.viewPager = viewPager;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOfferPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOfferPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root takes its layout params from it but is not attached here. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.content_offer_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOfferPagerBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new ContentOfferPagerBinding((LinearLayout) rootView, appbar, viewPager, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
