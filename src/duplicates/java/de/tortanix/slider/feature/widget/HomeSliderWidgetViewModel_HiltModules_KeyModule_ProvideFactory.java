/*
 * Dagger factory that hands out the HomeSliderWidgetViewModel key string from KeyModule.provide,
 * passed through checkNotNullFromProvides so that a null result throws.
 */
package de.tortanix.slider.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeSliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeSliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded only on the first create() call, so one shared stateless
    // instance is built lazily without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeSliderWidgetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HomeSliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeSliderWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
