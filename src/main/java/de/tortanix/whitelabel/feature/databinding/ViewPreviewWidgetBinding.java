/*
 * Binds the preview widget layout, whose linear root is its only bound view. It has no child ids
 * to look up, so bind only checks the root and casts it.
 */
package de.tortanix.whitelabel.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.tortanix.whitelabel.feature.R;

public final class ViewPreviewWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPreviewWidgetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; the root is added to the parent afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_preview_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewWidgetBinding bind(@NonNull View rootView) {
    // A null root fails here, before the cast, with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPreviewWidgetBinding((LinearLayout) rootView);
  }
}
