/*
 * Binds the view_list_item layout, a LinearLayout row with sixteen child views ranging from start
 * content and icons to texts, controls, an end icon and action, and a divider. inflate creates the
 * views and passes the root to bind. bind resolves every child by id in field order, stopping at
 * the first that is absent and throwing a NullPointerException that names it. Only a layout
 * carrying all sixteen ids under a LinearLayout root yields a binding, so callers can use every
 * field without null checks.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import de.tortanix.ui.R;

public final class ViewListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout rather than a single widget, so callers can place their own views at the start
   * of the row.
   */
  @NonNull
  public final FrameLayout contentStart;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MaterialTextView headline;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView caption;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final SwitchMaterial actionSwitch;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageButton action;

  /**
   * Typed as plain View, so any kind of view with R.id.divider matches.
   */
  @NonNull
  public final View divider;

  /**
   * Private: only bind creates instances, and it calls this only after every lookup succeeded.
   */
  private ViewListItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentStart, @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView avatar, @NonNull MaterialTextView headline, @NonNull MaterialTextView title, @NonNull MaterialTextView caption, @NonNull MaterialTextView text1, @NonNull MaterialTextView text2, @NonNull MaterialTextView text3, @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialButton button, @NonNull MaterialCheckBox checkbox, @NonNull SwitchMaterial actionSwitch, @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageButton action, @NonNull View divider) {
    this.rootView = rootView;
    this.contentStart = contentStart;
    this.iconStart = iconStart;
    this.avatar = avatar;
    this.headline = headline;
    this.title = title;
    this.caption = caption;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.progressBar = progressBar;
    this.button = button;
    this.checkbox = checkbox;
    this.actionSwitch = actionSwitch;
    this.iconEnd = iconEnd;
    this.action = action;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent gives layout params only; when attachToParent is true the row is added below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that lookup's id. If headline and divider are
    // both missing, the break happens at R.id.headline and the later lookups never run, so one
    // inflation reports one missing view at a time.
    missingId: {
      id = R.id.contentStart;
      FrameLayout contentStart = ViewBindings.findChildViewById(rootView, id);
      if (contentStart == null) {
        break missingId;
      }

      id = R.id.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.headline;
      MaterialTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.caption;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Each typed assignment casts the found view, so a view with a matching id but the wrong
      // class throws ClassCastException instead of the missing-id error.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.button;
      // R.id.button is also bound by ViewButtonItemBinding; the search only covers this row's
      // root, so the shared name does not mix the two layouts.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.actionSwitch;
      SwitchMaterial actionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.action;
      AppCompatImageButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; many are of the same type, so swapping two of
      // them would still compile and bind the wrong views.
      return new ViewListItemBinding((LinearLayout) rootView, contentStart, iconStart, avatar, headline, title, caption, text1, text2, text3, progressBar, button, checkbox, actionSwitch, iconEnd, action, divider);
    }
    // Turns the failing id into its resource name, e.g. "de.tortanix.ui:id/headline", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
