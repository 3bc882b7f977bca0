/*
 * Holds the two Dagger modules that register UpdateAppViewModel with Hilt. One binds the instance
 * into a ViewModel map under a string key, and the other adds the same string to a set of keys.
 */
package de.tortanix.version.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateAppViewModel_HiltModules {
  private UpdateAppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key repeats the string that KeyModule adds to the set, so renaming the class means
     * changing both literals.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.version.feature.UpdateAppViewModel")
    public abstract ViewModel binds(UpdateAppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.version.feature.UpdateAppViewModel";
    }
  }
}
