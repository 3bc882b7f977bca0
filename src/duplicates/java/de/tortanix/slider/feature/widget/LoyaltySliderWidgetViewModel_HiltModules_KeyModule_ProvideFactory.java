/*
 * Dagger factory that hands out the LoyaltySliderWidgetViewModel key string from
 * KeyModule.provide, passed through checkNotNullFromProvides so that a null result throws.
 */
package de.tortanix.slider.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoyaltySliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoyaltySliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded only on the first create() call, so one shared stateless
    // instance is built lazily without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoyaltySliderWidgetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoyaltySliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoyaltySliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
