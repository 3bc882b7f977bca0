/*
 * Serves the StoreWidgetViewModel key string as a Dagger Factory; create hands back a single
 * lazily built instance and get forwards to provide.
 */
package de.tortanix.store.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from KeyModule.provide by throwing, so get never returns null.
    return Preconditions.checkNotNullFromProvides(StoreWidgetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created the first time create reads it, once, with thread safety from JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final StoreWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
