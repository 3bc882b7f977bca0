/*
 * Exposes KeyModule.provide() as a Factory<String> that hands out the night-mode view model's key.
 * It has no dependencies, so create() returns one shared instance.
 */
package de.tortanix.preferences.feature.nightmode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NightModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NightModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NightModeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final NightModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NightModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
