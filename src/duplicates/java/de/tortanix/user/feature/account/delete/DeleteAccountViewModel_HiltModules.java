/*
 * Registers DeleteAccountViewModel with Hilt's view model multibindings. BindsModule adds the
 * injected instance to a String-keyed map of ViewModel. KeyModule adds the same string to a set of
 * keys.
 */
package de.tortanix.user.feature.account.delete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeleteAccountViewModel_HiltModules {
  private DeleteAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string returned by KeyModule.provide(), or a key from
     * the set will miss its map entry.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.delete.DeleteAccountViewModel")
    public abstract ViewModel binds(DeleteAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey above, so the set and the map agree.
      return "de.tortanix.user.feature.account.delete.DeleteAccountViewModel";
    }
  }
}
