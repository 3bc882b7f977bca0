/*
 * Holds typed references to the image, title, text, description and action button of one offer
 * page, whose root is a ScrollView. inflate inflates without attaching, adds the root to the
 * parent only on request, and passes it to bind. bind looks up the five views in that order. The
 * first missing view stops the lookup and raises a NullPointerException with that view's resource
 * name.
 */
package de.tortanix.offer.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import de.tortanix.offer.feature.R;

public final class VhOfferPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView descriptionView;

  @NonNull
  public final MaterialButton buttonAction;

  private VhOfferPageBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView imageView,
      @NonNull MaterialTextView titleView,
      @NonNull MaterialTextView textView,
      @NonNull MaterialTextView descriptionView,
      @NonNull MaterialButton buttonAction) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.textView = textView;
    this.descriptionView = descriptionView;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOfferPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhOfferPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.vh_offer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOfferPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the single throw, with
    // id still holding the missing view's id.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the layout root to be a ScrollView.
      return new VhOfferPageBinding((ScrollView) rootView, imageView, titleView, textView, descriptionView, buttonAction);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws instead if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
