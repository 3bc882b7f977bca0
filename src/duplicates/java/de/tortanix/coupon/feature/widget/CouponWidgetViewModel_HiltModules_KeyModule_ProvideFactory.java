/*
 * Exposes KeyModule's string as a Dagger Factory that needs no inputs, so a single shared instance
 * serves every caller.
 */
package de.tortanix.coupon.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CouponWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, so a null key fails here
    // during injection.
    return Preconditions.checkNotNullFromProvides(CouponWidgetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds INSTANCE only when create first touches it, and JVM class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final CouponWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
