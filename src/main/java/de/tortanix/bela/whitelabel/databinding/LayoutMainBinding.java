/*
 * Holds typed references to the main screen layout, whose root is a DrawerLayout. It covers the
 * bottom navigation, the checkout button, the navigation host container and the drawer's
 * navigation view. bind looks up four children by id and fails on the first missing one.
 * drawerLayout is not looked up but is the root itself, so the drawerLayout field and getRoot
 * return the same view.
 */
package de.tortanix.bela.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import de.tortanix.bela.whitelabel.R;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ExtendedFloatingActionButton checkoutButton;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Found under the id nav_host_fragment, whose name differs from this field's.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navigationView;

  private LayoutMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull ExtendedFloatingActionButton checkoutButton, @NonNull DrawerLayout drawerLayout,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.checkoutButton = checkoutButton;
    this.drawerLayout = drawerLayout;
    this.navHostFragment = navHostFragment;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the DrawerLayout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw below, with id still set to the view that was not
    // found.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      ExtendedFloatingActionButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast directly instead of searched for among the
      // children. A root of another type fails here with a ClassCastException, and id is left
      // unchanged.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as drawerLayout, so both fields point
      // to one view.
      return new LayoutMainBinding((DrawerLayout) rootView, bottomNavigation, checkoutButton,
          drawerLayout, navHostFragment, navigationView);
    }
    // id is one of the four looked-up ids, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
