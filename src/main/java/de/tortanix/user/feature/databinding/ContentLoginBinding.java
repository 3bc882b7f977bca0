/*
 * Gives typed access to the login layout's views: the app bar, the email and password inputs, the
 * submit, reset-password and sign-up buttons, and the form container. inflate creates the view
 * tree and passes its root to bind. bind resolves all seven child views by id and constructs the
 * binding only when every one is found; otherwise it throws, naming the first absent id.
 */
package de.tortanix.user.feature.databinding;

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
import de.tortanix.user.feature.R;

public final class ContentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final View form;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private ContentLoginBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword, @NonNull Button buttonSubmit, @NonNull Button buttonResetPassword, @NonNull Button buttonSignUp, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.buttonSubmit = buttonSubmit;
    this.buttonResetPassword = buttonResetPassword;
    this.buttonSignUp = buttonSignUp;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation ignores attachToParent and attaches afterwards when asked; with attachToParent true,
   * the parent must not be null.
   */
  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The block works as a checklist: each step records its id, looks the view up and breaks out
    // on null, so the code after the block runs only on a failed lookup.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }
      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }
      id = R.id.buttonResetPassword;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }
      id = R.id.buttonSignUp;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }
      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the root is cast to LinearLayout, so a
      // different root view type fails here.
      return new ContentLoginBinding((LinearLayout) rootView, appbar, tilEmail, tilPassword, buttonSubmit, buttonResetPassword, buttonSignUp, form);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
