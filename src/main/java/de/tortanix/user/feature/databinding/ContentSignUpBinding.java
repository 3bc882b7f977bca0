/*
 * Binds the content_sign_up layout, the largest form here, to eighteen typed child fields plus the
 * LinearLayout root. Control runs from either inflate overload into bind, or straight into bind
 * for an already inflated view. bind resolves the children one after another in declaration order,
 * and the first lookup that returns null ends the sequence. The binding is built only when all
 * eighteen are found; otherwise a NullPointerException names the missing ID. The fields are final
 * and assigned once in the private constructor, so a returned instance never has a null child.
 */
package de.tortanix.user.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import de.tortanix.ui.toolbar.PrimaryAppBar;
import de.tortanix.user.feature.R;

public final class ContentSignUpBinding implements ViewBinding {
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

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilConfirmEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  /**
   * Unlike the neighbouring inputs this child is a plain TextView, so its lookup accepts any
   * TextView subclass rather than requiring a TextInputLayout.
   */
  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextInputLayout tilSecurityQuestion;

  @NonNull
  public final TextInputLayout tilSecurityAnswer;

  @NonNull
  public final TextInputLayout tilConfirmSecurityAnswer;

  /**
   * Required like every other field; bind fails if the layout has no view with this ID.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button buttonPrivacyPolicy;

  @NonNull
  public final Button buttonTerms;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final View form;

  /**
   * Argument order must match the call in bind; eleven of the parameters are TextInputLayout, so a
   * swapped pair compiles silently and binds fields to the wrong inputs.
   */
  private ContentSignUpBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextInputLayout tilSalutation, @NonNull TextInputLayout tilTitle, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilConfirmEmail, @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilConfirmPassword, @NonNull TextView tvPasswordHint, @NonNull TextInputLayout tilSecurityQuestion, @NonNull TextInputLayout tilSecurityAnswer, @NonNull TextInputLayout tilConfirmSecurityAnswer, @NonNull CheckBox checkbox, @NonNull Button buttonPrivacyPolicy, @NonNull Button buttonTerms, @NonNull Button buttonSubmit, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilSalutation = tilSalutation;
    this.tilTitle = tilTitle;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilEmail = tilEmail;
    this.tilConfirmEmail = tilConfirmEmail;
    this.tilPassword = tilPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tvPasswordHint = tvPasswordHint;
    this.tilSecurityQuestion = tilSecurityQuestion;
    this.tilSecurityAnswer = tilSecurityAnswer;
    this.tilConfirmSecurityAnswer = tilConfirmSecurityAnswer;
    this.checkbox = checkbox;
    this.buttonPrivacyPolicy = buttonPrivacyPolicy;
    this.buttonTerms = buttonTerms;
    this.buttonSubmit = buttonSubmit;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that bind always receives the inflated root itself; adding to the
    // parent is done separately below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSignUpBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it still identifies the child
    // that could not be found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the remaining lookups and the
    // constructor and landing on the throw below.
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
      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }
      id = R.id.tilConfirmEmail;
      TextInputLayout tilConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmEmail == null) {
        break missingId;
      }
      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }
      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }
      id = R.id.tvPasswordHint;
      // The lookup's generic return is cast to the declared type at this assignment, so a view
      // with this ID but a different type throws ClassCastException here instead of the missing-ID
      // error.
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }
      id = R.id.tilSecurityQuestion;
      TextInputLayout tilSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tilSecurityQuestion == null) {
        break missingId;
      }
      id = R.id.tilSecurityAnswer;
      TextInputLayout tilSecurityAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tilSecurityAnswer == null) {
        break missingId;
      }
      id = R.id.tilConfirmSecurityAnswer;
      TextInputLayout tilConfirmSecurityAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmSecurityAnswer == null) {
        break missingId;
      }
      // Example: if the checkbox and both policy buttons are all absent, id is set to the checkbox
      // ID when the break runs, so only the checkbox is reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.buttonPrivacyPolicy;
      Button buttonPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivacyPolicy == null) {
        break missingId;
      }
      id = R.id.buttonTerms;
      Button buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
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
      // Reached only when all eighteen lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ContentSignUpBinding((LinearLayout) rootView, appbar, tilSalutation, tilTitle, tilFirstName, tilLastName, tilEmail, tilConfirmEmail, tilPassword, tilConfirmPassword, tvPasswordHint, tilSecurityQuestion, tilSecurityAnswer, tilConfirmSecurityAnswer, checkbox, buttonPrivacyPolicy, buttonTerms, buttonSubmit, form);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
