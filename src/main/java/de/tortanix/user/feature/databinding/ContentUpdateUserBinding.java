/*
 * Binds the content_update_user layout, exposing an app bar, inputs for salutation, title, first
 * and last name and date of birth, a submit button and a form view. Either inflate overload
 * creates the views and passes the root to bind. bind resolves the eight children by ID in a fixed
 * order and builds the binding only when all are found. The first absent child ends the lookup and
 * causes a NullPointerException that names its resource ID.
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

public final class ContentUpdateUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextInputLayout tilSalutation;

  @NonNull
  public final TextInputLayout tilTitle;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  /**
   * Required by bind like the other inputs, so the layout must contain a TextInputLayout with this
   * ID.
   */
  @NonNull
  public final TextInputLayout tilDateOfBirth;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final View form;

  /**
   * Five TextInputLayout parameters sit side by side, so their order must match the call in bind
   * exactly; a swap would compile and bind fields to the wrong inputs.
   */
  private ContentUpdateUserBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextInputLayout tilSalutation, @NonNull TextInputLayout tilTitle, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilDateOfBirth, @NonNull Button buttonSubmit, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilSalutation = tilSalutation;
    this.tilTitle = tilTitle;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilDateOfBirth = tilDateOfBirth;
    this.buttonSubmit = buttonSubmit;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUpdateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUpdateUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens in the branch below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_update_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUpdateUserBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception after the block can name the missing child.
    int id;
    // Any lookup returning null breaks out here, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.tilSalutation;
      TextInputLayout tilSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tilSalutation == null) {
        break missingId;
      }
      id = R.id.tilTitle;
      // Each assignment casts the lookup result to the declared type, so a view with this ID but a
      // different type throws ClassCastException rather than the missing-ID error.
      TextInputLayout tilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilTitle == null) {
        break missingId;
      }
      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }
      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }
      // Example: if the date-of-birth input is the only child absent, the first five lookups pass,
      // the break fires here, and the message names tilDateOfBirth.
      id = R.id.tilDateOfBirth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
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
      // Runs only after all eight lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ContentUpdateUserBinding((LinearLayout) rootView, appbar, tilSalutation, tilTitle, tilFirstName, tilLastName, tilDateOfBirth, buttonSubmit, form);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
