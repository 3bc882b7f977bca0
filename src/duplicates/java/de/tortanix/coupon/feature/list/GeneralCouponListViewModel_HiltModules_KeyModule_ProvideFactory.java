/*
 * Exposes GeneralCouponListViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String:
 * get and the static provide both return that key after a non-null check, and create returns one
 * shared instance.
 */
package de.tortanix.coupon.feature.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralCouponListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralCouponListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GeneralCouponListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the single instance until create first reads it, through the JVM's
   * lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final GeneralCouponListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralCouponListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
