/*
 * Holds typed references to the home layout's views: the app bar, the swipe refresh layout and
 * seven content widgets. inflate creates the layout and always ends in bind. bind looks up each
 * required view in a fixed order, then either returns a binding holding all of them or throws,
 * naming the first id it did not find. The binding only stores references; it sets no listeners
 * and no state.
 */
package de.tortanix.bela.whitelabel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tortanix.bela.main.feature.MainAppBar;
import de.tortanix.campaign.feature.widget.CampaignWidgetView;
import de.tortanix.coupon.feature.widget.CouponWidgetView;
import de.tortanix.news.feature.widget.NewsWidgetView;
import de.tortanix.offer.feature.widget.OfferWidgetView;
import de.tortanix.recipe.feature.widget.RecipeWidgetView;
import de.tortanix.slider.feature.widget.SliderWidgetView;
import de.tortanix.store.feature.widget.StoreWidgetView;
import de.tortanix.ui.view.SwipeRefreshLayout;
import de.tortanix.bela.whitelabel.R;

/**
 * Every public field is final and non-null in a built binding, because bind never constructs one
 * with a view missing.
 */
public final class ContentMainHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The home screen's own app bar type, not the shared toolbar used by detail screens.
   */
  @NonNull
  public final MainAppBar appbar;

  @NonNull
  public final CampaignWidgetView campaignWidget;

  @NonNull
  public final CouponWidgetView couponWidget;

  @NonNull
  public final NewsWidgetView newsWidget;

  @NonNull
  public final OfferWidgetView offerWidget;

  @NonNull
  public final RecipeWidgetView recipeWidget;

  @NonNull
  public final SliderWidgetView sliderWidget;

  @NonNull
  public final StoreWidgetView storeWidget;

  /**
   * The project's own SwipeRefreshLayout class, not the AndroidX one.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so bind is the only way to build an instance and its checks cannot be skipped.
   */
  private ContentMainHomeBinding(@NonNull LinearLayout rootView,
      @NonNull MainAppBar appbar,
      @NonNull CampaignWidgetView campaignWidget,
      @NonNull CouponWidgetView couponWidget,
      @NonNull NewsWidgetView newsWidget,
      @NonNull OfferWidgetView offerWidget,
      @NonNull RecipeWidgetView recipeWidget,
      @NonNull SliderWidgetView sliderWidget,
      @NonNull StoreWidgetView storeWidget,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.campaignWidget = campaignWidget;
    this.couponWidget = couponWidget;
    this.newsWidget = newsWidget;
    this.offerWidget = offerWidget;
    this.recipeWidget = recipeWidget;
    this.sliderWidget = sliderWidget;
    this.storeWidget = storeWidget;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the layout's root are not applied until
    // some caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand, so inflate returns the layout's own
    // root, which bind needs, rather than the parent. Passing the parent still lets the root's
    // layout parameters be built for it.
    View root = inflater.inflate(R.layout.content_main_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Since id always
    // holds the last id tried, the message names exactly the view that is missing.
    missingId: {

      id = R.id.appbar;
      // Searches the views below the root. The result is assigned without a check, so a view with
      // this id but another class fails with a ClassCastException, not the missing-view message.
      MainAppBar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }


      id = R.id.campaignWidget;
      CampaignWidgetView campaignWidget = ViewBindings.findChildViewById(rootView, id);
      if (campaignWidget == null) {
        break missingId;
      }


      id = R.id.couponWidget;
      CouponWidgetView couponWidget = ViewBindings.findChildViewById(rootView, id);
      if (couponWidget == null) {
        break missingId;
      }


      id = R.id.newsWidget;
      NewsWidgetView newsWidget = ViewBindings.findChildViewById(rootView, id);
      if (newsWidget == null) {
        break missingId;
      }


      id = R.id.offerWidget;
      OfferWidgetView offerWidget = ViewBindings.findChildViewById(rootView, id);
      if (offerWidget == null) {
        break missingId;
      }


      id = R.id.recipeWidget;
      RecipeWidgetView recipeWidget = ViewBindings.findChildViewById(rootView, id);
      if (recipeWidget == null) {
        break missingId;
      }


      id = R.id.sliderWidget;
      SliderWidgetView sliderWidget = ViewBindings.findChildViewById(rootView, id);
      if (sliderWidget == null) {
        break missingId;
      }


      id = R.id.storeWidget;
      StoreWidgetView storeWidget = ViewBindings.findChildViewById(rootView, id);
      if (storeWidget == null) {
        break missingId;
      }


      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }


      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ContentMainHomeBinding((LinearLayout) rootView, appbar, campaignWidget, couponWidget, newsWidget, offerWidget, recipeWidget, sliderWidget, storeWidget, swipeRefreshLayout);
    }

    // Turns the integer id into its full resource name, so the error names the view instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
