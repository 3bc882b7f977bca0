/*
 * Exposes CouponPagerViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String: get
 * and the static provide both return that key after a non-null check, and create returns one
 * shared instance.
 */
package de.tortanix.coupon.feature.pager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CouponPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CouponPagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the instance is built once, when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final CouponPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
