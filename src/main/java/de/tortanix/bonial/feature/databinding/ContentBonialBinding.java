/*
 * Binds the Bonial leaflet screen: a LinearLayout root holding a PrimaryAppBar and a WebView, both
 * required. inflate takes the layout from the R class of de.tortanix.bela, not from this module's
 * own package. bind checks the app bar first, then the web view, and throws with the id of the
 * first one missing.
 */
package de.tortanix.bonial.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.bela.R;
import de.tortanix.ui.toolbar.PrimaryAppBar;

public final class ContentBonialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  /**
   * Only the reference is held; loading pages and setting up the web view are left to the caller.
   */
  @NonNull
  public final WebView webView;

  private ContentBonialBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryAppBar appbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBonialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBonialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout's root and can go straight to bind.
    View root = inflater.inflate(R.layout.content_bonial, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBonialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type fails with a ClassCastException, not
      // the missing-view message.
      return new ContentBonialBinding((LinearLayout) rootView, appbar, webView);
    }
    // id is either appbar or webView here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
