package de.tortanix.license.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LicenseListViewModel_HiltModules {
  private LicenseListViewModel_HiltModules() {
  }

  /**
   * Contributes the ViewModel's class name to the set of ViewModel keys.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule and the view model's fully qualified name,
      // otherwise the key set and the binding map disagree.
      return "de.tortanix.license.feature.LicenseListViewModel";
    }
  }

  /**
   * Binds the ViewModel into a map keyed by its class name.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.license.feature.LicenseListViewModel")
    public abstract ViewModel binds(LicenseListViewModel vm);
  }
}
