/*
 * Holds typed references to the views of the accept-terms layout: the app bar, the terms text, the
 * submit button and the form container. inflate builds the layout and hands the root to bind,
 * which looks up each required view by id and throws if one is absent, so a returned binding holds
 * no null view.
 */
package de.tortanix.user.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.user.feature.R;

public final class ContentAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final View form;

  private ContentAcceptTermsBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextView tvTerms, @NonNull Button buttonSubmit, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tvTerms = tvTerms;
    this.buttonSubmit = buttonSubmit;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added by hand when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static ContentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAcceptTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the id of
    // the first missing view for the error message.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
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
      // The root must be a LinearLayout; any other root type fails this cast.
      return new ContentAcceptTermsBinding((LinearLayout) rootView, appbar, tvTerms, buttonSubmit, form);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
