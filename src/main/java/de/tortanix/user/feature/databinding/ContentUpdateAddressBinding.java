/*
 * Binds the content_update_address layout, exposing an app bar, six address inputs, a submit
 * button and a form view. inflate creates the views and passes the root to bind. bind resolves
 * every child by ID, in the same order as the fields, and throws on the first one that is absent.
 * A returned binding therefore holds a non-null reference for every field.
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

public final class ContentUpdateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryAppBar appbar;

  @NonNull
  public final TextInputLayout tilStreet;

  @NonNull
  public final TextInputLayout tilHouseNumber;

  /**
   * bind requires this field like every other, so the layout must contain it even though the form
   * may treat it as optional.
   */
  @NonNull
  public final TextInputLayout tilAddressLine2;

  @NonNull
  public final TextInputLayout tilPostalCode;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final View form;

  /**
   * The six TextInputLayout parameters are interchangeable at compile time, so their order must
   * match the call in bind exactly or fields point at the wrong inputs.
   */
  private ContentUpdateAddressBinding(@NonNull LinearLayout rootView, @NonNull PrimaryAppBar appbar, @NonNull TextInputLayout tilStreet, @NonNull TextInputLayout tilHouseNumber, @NonNull TextInputLayout tilAddressLine2, @NonNull TextInputLayout tilPostalCode, @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilCountry, @NonNull Button buttonSubmit, @NonNull View form) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tilStreet = tilStreet;
    this.tilHouseNumber = tilHouseNumber;
    this.tilAddressLine2 = tilAddressLine2;
    this.tilPostalCode = tilPostalCode;
    this.tilCity = tilCity;
    this.tilCountry = tilCountry;
    this.buttonSubmit = buttonSubmit;
    this.form = form;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUpdateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the branch below, which
    // fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.content_update_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUpdateAddressBinding bind(@NonNull View rootView) {
    // Holds the ID of the child being resolved; the error path after the block reads it.
    int id;
    // A null from any lookup breaks out of this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.appbar;
      PrimaryAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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
      // If this lookup fails, id equals tilCountry's ID at the break, so the message names
      // tilCountry even if buttonSubmit and form are missing too.
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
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
      // The root is cast only after all nine children are found, and must be a LinearLayout.
      return new ContentUpdateAddressBinding((LinearLayout) rootView, appbar, tilStreet, tilHouseNumber, tilAddressLine2, tilPostalCode, tilCity, tilCountry, buttonSubmit, form);
    }
    // Reached only via a break, so the name looked up is always that of an absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
