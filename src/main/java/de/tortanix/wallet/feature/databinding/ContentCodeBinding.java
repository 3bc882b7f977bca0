/*
 * Holds typed references to the views of the content_code layout: an app bar, an image view and a
 * text view for the code, a timestamp text and a format button. inflate creates the layout and
 * hands the root to bind. bind finds each view by id below that root in field order and throws a
 * NullPointerException naming the first missing id, so no binding exists with a null field.
 */
package de.tortanix.wallet.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.wallet.feature.R;

public final class ContentCodeBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind; another root class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final Button buttonToggleFormat;

  private ContentCodeBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull ImageView ivCode, @NonNull TextView tvCode, @NonNull TextView tvTimestamp, @NonNull Button buttonToggleFormat) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivCode = ivCode;
    this.tvCode = tvCode;
    this.tvTimestamp = tvTimestamp;
    this.buttonToggleFormat = buttonToggleFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately with
    // addView.
    View root = inflater.inflate(R.layout.content_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCodeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still set to the failed lookup, skipping the constructor
    // call.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }
      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }
      id = R.id.tvTimestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }
      id = R.id.buttonToggleFormat;
      Button buttonToggleFormat = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleFormat == null) {
        break missingId;
      }
      return new ContentCodeBinding((LinearLayout) rootView, appbar, ivCode, tvCode, tvTimestamp, buttonToggleFormat);
    }
    // Resolves the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
