/*
 * Registers CouponDetailsViewModel with Dagger multibindings in two parts: BindsModule puts the
 * instance into a ViewModel map keyed by its class name, and KeyModule adds the same name to a set
 * of keys.
 */
package de.tortanix.coupon.feature.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponDetailsViewModel_HiltModules {
  private CouponDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, character for character, or the
     * map and the key set will disagree.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.coupon.feature.detail.CouponDetailsViewModel")
    public abstract ViewModel binds(CouponDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.coupon.feature.detail.CouponDetailsViewModel";
    }
  }
}
