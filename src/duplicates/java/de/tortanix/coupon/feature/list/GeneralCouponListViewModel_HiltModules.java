/*
 * Registers GeneralCouponListViewModel with Dagger multibindings in two parts: BindsModule puts
 * the instance into a ViewModel map keyed by its class name, and KeyModule adds the same name to a
 * set of keys.
 */
package de.tortanix.coupon.feature.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralCouponListViewModel_HiltModules {
  private GeneralCouponListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the KeyModule string exactly; a typo in either one makes the map and
     * the key set disagree.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.coupon.feature.list.GeneralCouponListViewModel")
    public abstract ViewModel binds(GeneralCouponListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.coupon.feature.list.GeneralCouponListViewModel";
    }
  }
}
