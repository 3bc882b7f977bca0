/*
 * Registers ProfilingViewModel for Hilt view model lookup: BindsModule binds the instance into a
 * map of ViewModel entries keyed by its class name, and KeyModule adds that name to a string set.
 */
package de.tortanix.bela.tracking.profiling;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfilingViewModel_HiltModules {
  private ProfilingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.tracking.profiling.ProfilingViewModel")
    public abstract ViewModel binds(ProfilingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds, so both change together.
      return "de.tortanix.bela.tracking.profiling.ProfilingViewModel";
    }
  }
}
