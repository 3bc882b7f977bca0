/*
 * Holds typed references to the views of the content_rename_payment_method layout: an app bar, one
 * text-input field for the name, a submit button and the form container. Both inflate methods go
 * through bind, which looks up each view by id below the root in that order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package de.tortanix.wallet.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.wallet.feature.R;

public final class ContentRenamePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Plain View, so the layout may use any class for this id.
   */
  @NonNull
  public final View form;

  /**
   * Reached only through bind, after every argument has been checked for null.
   */
  private ContentRenamePaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextInputLayout tilName, @NonNull Button buttonSubmit, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilName = tilName;
    this.buttonSubmit = buttonSubmit;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRenamePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRenamePaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_rename_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRenamePaymentMethodBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw after it can report the id that failed.
    int id;
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }
      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      return new ContentRenamePaymentMethodBinding((LinearLayout) rootView, appbar, tilName, buttonSubmit, form);
    }
    // The message carries the full resource name of the missing view, for example one ending in
    // id/tilName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
