/*
 * Registers PersonalizedCouponListViewModel with Dagger multibindings in two parts: BindsModule
 * puts the instance into a ViewModel map keyed by its class name, and KeyModule adds the same name
 * to a set of keys.
 */
package de.tortanix.coupon.feature.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PersonalizedCouponListViewModel_HiltModules {
  private PersonalizedCouponListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string must be identical; otherwise the ViewModel's map entry
     * has no matching entry in the key set.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.coupon.feature.list.PersonalizedCouponListViewModel")
    public abstract ViewModel binds(PersonalizedCouponListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.coupon.feature.list.PersonalizedCouponListViewModel";
    }
  }
}
