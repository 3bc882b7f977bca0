/*
 * Holds typed references to the views of the content_add_sepa layout: an app bar, thirteen
 * text-input fields for bank, personal and address data, two checkboxes with the mandate text, a
 * submit button and the form container. Both inflate methods inflate the layout and pass the root
 * to bind, which finds each view by id below that root. The binding is built only when all views
 * are found. The first missing id ends the lookup with a NullPointerException naming that
 * resource, so every public field is non-null once a binding exists.
 */
package de.tortanix.wallet.feature.databinding;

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
import de.tortanix.wallet.feature.R;

public final class ContentAddSepaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextInputLayout tilNameOfBank;

  @NonNull
  public final TextInputLayout tilIban;

  @NonNull
  public final TextInputLayout tilBic;

  /**
   * Salutation, name and date of birth follow the bank fields in both the constructor and the
   * lookup order.
   */
  @NonNull
  public final TextInputLayout tilSalutation;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final TextInputLayout tilDateOfBirth;

  /**
   * The address fields run from street to country; tilAddressLine2 is looked up like every other
   * field, so the layout must contain it too.
   */
  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final TextInputLayout tilHouseNumber;

  @NonNull
  public final TextInputLayout tilAddressLine2;

  @NonNull
  public final TextInputLayout tilPostalCode;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final CheckBox checkboxUpdateProfile;

  @NonNull
  public final TextView tvSepaMandate;

  @NonNull
  public final CheckBox checkboxSepaMandate;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View form;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private ContentAddSepaBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextInputLayout tilNameOfBank, @NonNull TextInputLayout tilIban, @NonNull TextInputLayout tilBic, @NonNull TextInputLayout tilSalutation, @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilLastName, @NonNull TextInputLayout tilDateOfBirth, @NonNull TextInputLayout tilStreet, @NonNull TextInputLayout tilHouseNumber, @NonNull TextInputLayout tilAddressLine2, @NonNull TextInputLayout tilPostalCode, @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilCountry, @NonNull CheckBox checkboxUpdateProfile, @NonNull TextView tvSepaMandate, @NonNull CheckBox checkboxSepaMandate, @NonNull Button buttonSubmit, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilNameOfBank = tilNameOfBank;
    this.tilIban = tilIban;
    this.tilBic = tilBic;
    this.tilSalutation = tilSalutation;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilDateOfBirth = tilDateOfBirth;
    this.tilStreet = tilStreet;
    this.tilHouseNumber = tilHouseNumber;
    this.tilAddressLine2 = tilAddressLine2;
    this.tilPostalCode = tilPostalCode;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.checkboxUpdateProfile = checkboxUpdateProfile;
    this.tvSepaMandate = tvSepaMandate;
    this.checkboxSepaMandate = checkboxSepaMandate;
    this.buttonSubmit = buttonSubmit;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAddSepaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so attributes such as
    // layout_width on it are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddSepaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and bind receives the inflated root rather than the parent; the root is then added by
    // hand.
    View root = inflater.inflate(R.layout.content_add_sepa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddSepaBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // throw below; the label and the later local string share a name but not a namespace.
    missingId: {
      id = R.id.appbar;
      // Lookups run in field order and stop at the first miss, so only one missing id is reported
      // even if several are absent.
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.tilNameOfBank;
      TextInputLayout tilNameOfBank = ViewBindings.findChildViewById(rootView, id);
      if (tilNameOfBank == null) {
        break missingId;
      }
      id = R.id.tilIban;
      TextInputLayout tilIban = ViewBindings.findChildViewById(rootView, id);
      if (tilIban == null) {
        break missingId;
      }
      id = R.id.tilBic;
      TextInputLayout tilBic = ViewBindings.findChildViewById(rootView, id);
      if (tilBic == null) {
        break missingId;
      }
      id = R.id.tilSalutation;
      TextInputLayout tilSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tilSalutation == null) {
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
      id = R.id.tilDateOfBirth;
      TextInputLayout tilDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tilDateOfBirth == null) {
        break missingId;
      }
      id = R.id.tilStreet;
      TextInputLayout tilStreet = ViewBindings.findChildViewById(rootView, id);
      if (tilStreet == null) {
        break missingId;
      }
      id = R.id.tilHouseNumber;
      TextInputLayout tilHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilHouseNumber == null) {
        break missingId;
      }
      id = R.id.tilAddressLine2;
      TextInputLayout tilAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressLine2 == null) {
        break missingId;
      }
      id = R.id.tilPostalCode;
      TextInputLayout tilPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPostalCode == null) {
        break missingId;
      }
      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }
      id = R.id.tilCountry;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }
      id = R.id.checkboxUpdateProfile;
      CheckBox checkboxUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUpdateProfile == null) {
        break missingId;
      }
      id = R.id.tvSepaMandate;
      TextView tvSepaMandate = ViewBindings.findChildViewById(rootView, id);
      if (tvSepaMandate == null) {
        break missingId;
      }
      id = R.id.checkboxSepaMandate;
      CheckBox checkboxSepaMandate = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSepaMandate == null) {
        break missingId;
      }
      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }
      id = R.id.form;
      // form is looked up last, so a layout lacking only this view still fails after all other
      // views were found.
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ContentAddSepaBinding((LinearLayout) rootView, appbar, tilNameOfBank, tilIban, tilBic, tilSalutation, tilFirstName, tilLastName, tilDateOfBirth, tilStreet, tilHouseNumber, tilAddressLine2, tilPostalCode, tilCity, tilCountry, checkboxUpdateProfile, tvSepaMandate, checkboxSepaMandate, buttonSubmit, form);
    }
    // getResourceName gives the full package:type/entry name of the id, which ends up in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
