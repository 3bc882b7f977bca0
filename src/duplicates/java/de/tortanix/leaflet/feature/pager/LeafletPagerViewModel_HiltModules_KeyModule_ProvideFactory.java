/*
 * Serves the LeafletPagerViewModel key string as a Factory, with get() delegating to the static
 * provide().
 */
package de.tortanix.leaflet.feature.pager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeafletPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeafletPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Calls KeyModule.provide() on each request; the factory keeps no state, so a single shared
    // instance from InstanceHolder is enough for every caller.
    return Preconditions.checkNotNullFromProvides(LeafletPagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeafletPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeafletPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
