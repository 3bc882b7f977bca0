/*
 * Registers UpdatePersonViewModel with Dagger in two ways under its fully qualified class name: as
 * a ViewModel entry in a string-keyed map, and as an entry in a set of strings.
 */
package de.tortanix.user.feature.account.update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdatePersonViewModel_HiltModules {
  private UpdatePersonViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.update.UpdatePersonViewModel")
    public abstract ViewModel binds(UpdatePersonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.user.feature.account.update.UpdatePersonViewModel";
    }
  }
}
