/*
 * Binds the view_list_horizontal_widget layout: a LinearLayout root holding a list and an
 * indicator. bind resolves recyclerView and then indicatorView by id, stopping at the first one
 * missing and naming it in the exception. inflate creates the views, optionally attaches them and
 * then calls bind.
 */
package de.tortanix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tortanix.ui.R;
import de.tortanix.ui.recyclerview.RecyclerView;
import de.tortanix.ui.view.IndicatorLayout;

public final class ViewListHorizontalWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the project's own RecyclerView class from de.tortanix.ui.recyclerview, not the
   * androidx one, so the view in the layout must be of that type.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IndicatorLayout indicatorView;

  private ViewListHorizontalWidgetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull IndicatorLayout indicatorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListHorizontalWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListHorizontalWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent provides layout params only; attaching happens by hand below
    // when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_list_horizontal_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListHorizontalWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The found view is cast to the project RecyclerView on assignment; a view of another type
      // with this id throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after recyclerView was found. If both are missing, the break comes from the
      // first lookup and the message names R.id.recyclerView.
      id = R.id.indicatorView;
      IndicatorLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // All three @NonNull fields are set here, and the root must be a LinearLayout.
      return new ViewListHorizontalWidgetBinding((LinearLayout) rootView, recyclerView, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
