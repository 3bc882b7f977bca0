/*
 * Registers CouponWidgetViewModel with Dagger multibindings under one string key. BindsModule puts
 * the instance into a map of ViewModels, and KeyModule adds the same key to a set of strings. Both
 * strings must stay identical, or a lookup by key will not find the binding.
 */
package de.tortanix.coupon.feature.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponWidgetViewModel_HiltModules {
  /**
   * Private constructor, so this class only groups the two nested modules.
   */
  private CouponWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.coupon.feature.widget.CouponWidgetViewModel")
    public abstract ViewModel binds(CouponWidgetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.coupon.feature.widget.CouponWidgetViewModel";
    }
  }
}
