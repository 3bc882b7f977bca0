/*
 * Registers CouponPagerViewModel with Dagger multibindings in two parts: BindsModule puts the
 * instance into a ViewModel map keyed by its class name, and KeyModule adds the same name to a set
 * of keys.
 */
package de.tortanix.coupon.feature.pager;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponPagerViewModel_HiltModules {
  private CouponPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the KeyModule string exactly, or the map entry and the key set entry
     * fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.coupon.feature.pager.CouponPagerViewModel")
    public abstract ViewModel binds(CouponPagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.coupon.feature.pager.CouponPagerViewModel";
    }
  }
}
