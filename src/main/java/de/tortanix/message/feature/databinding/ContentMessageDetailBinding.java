/*
 * Binds the content_message_detail layout to typed fields. inflate expands the layout and passes
 * its root to bind, which looks up the app bar and the message web view by id. bind returns a
 * binding only when both are found; otherwise it throws and names the first missing id.
 */
package de.tortanix.message.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.urbanairship.messagecenter.webkit.MessageWebView;

import de.tortanix.message.feature.R;
import de.tortanix.ui.toolbar.PrimaryAppBar;

public final class ContentMessageDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final PrimaryAppBar appbar;

  public final MessageWebView webView;

  private ContentMessageDetailBinding(LinearLayout rootView,
      PrimaryAppBar appbar, MessageWebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContentMessageDetailBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ContentMessageDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand below, so the returned view is the layout's
    // own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.content_message_detail, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentMessageDetailBinding bind(View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.webView;
      MessageWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ContentMessageDetailBinding((LinearLayout) rootView, appbar, webView);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
