/*
 * Exposes PersonalizedCouponListViewModel_HiltModules.KeyModule.provide as a Dagger Factory of
 * String: get and the static provide both return that key after a non-null check, and create
 * returns one shared instance.
 */
package de.tortanix.coupon.feature.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalizedCouponListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PersonalizedCouponListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PersonalizedCouponListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded only when create first reads it, so the single instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PersonalizedCouponListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalizedCouponListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
