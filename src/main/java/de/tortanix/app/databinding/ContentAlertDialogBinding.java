/*
 * Binds the views of the content_alert_dialog layout to typed fields. inflate creates the layout
 * and passes its root to bind. bind looks up each required view by id and builds the binding only
 * when all six are found. Otherwise it throws with the name of the first missing id. The layout
 * root must be a LinearLayout, since bind casts it.
 */
package de.tortanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import de.tortanix.app.R;
import de.tortanix.ui.recyclerview.RecyclerView;

public final class ContentAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView dialogTitle;

  @NonNull
  public final MaterialTextView dialogMessage;

  @NonNull
  public final ContentLoadingProgressBar dialogProgressBar;

  @NonNull
  public final RecyclerView dialogRecyclerView;

  @NonNull
  public final MaterialButton dialogNegativeButton;

  @NonNull
  public final MaterialButton dialogPositiveButton;

  /**
   * Only bind creates instances, so every field holds a view that was found.
   */
  private ContentAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView dialogTitle, @NonNull MaterialTextView dialogMessage, @NonNull ContentLoadingProgressBar dialogProgressBar, @NonNull RecyclerView dialogRecyclerView, @NonNull MaterialButton dialogNegativeButton, @NonNull MaterialButton dialogPositiveButton) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogMessage = dialogMessage;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogRecyclerView = dialogRecyclerView;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, because inflate with attach true
    // returns the parent and not the layout's own root. attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAlertDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, past the return, to the error below.
    missingId: {
      id = R.id.dialogTitle;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      MaterialTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      MaterialTextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogProgressBar;
      ContentLoadingProgressBar dialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialogRecyclerView;
      RecyclerView dialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialogNegativeButton;
      MaterialButton dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialogPositiveButton;
      MaterialButton dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContentAlertDialogBinding((LinearLayout) rootView, dialogTitle, dialogMessage, dialogProgressBar, dialogRecyclerView, dialogNegativeButton, dialogPositiveButton);
    }
    // getResourceName gives the full resource name of the id. For example, a missing title is
    // reported with a name ending in id/dialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
