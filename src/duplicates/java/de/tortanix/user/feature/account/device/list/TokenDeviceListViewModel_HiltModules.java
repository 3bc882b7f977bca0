/*
 * Registers the token device list view model with Dagger under a string key equal to its fully
 * qualified class name, and adds that same string to a set of keys.
 */
package de.tortanix.user.feature.account.device.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TokenDeviceListViewModel_HiltModules {
  private TokenDeviceListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must stay identical to the string returned by KeyModule.provide, so the map
     * entry and the set entry name the same view model; changing one without the other breaks that
     * pairing.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.device.list.TokenDeviceListViewModel")
    public abstract ViewModel binds(
        TokenDeviceListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.user.feature.account.device.list.TokenDeviceListViewModel";
    }
  }
}
