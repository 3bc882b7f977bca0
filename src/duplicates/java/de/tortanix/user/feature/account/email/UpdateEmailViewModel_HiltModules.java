/*
 * Binds the email update view model into Dagger's string-keyed view model map and contributes the
 * same fully qualified name to a set of keys.
 */
package de.tortanix.user.feature.account.email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateEmailViewModel_HiltModules {
  private UpdateEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string KeyModule.provide returns; the map entry and the key set
     * entry are meant to name one view model.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.email.UpdateEmailViewModel")
    public abstract ViewModel binds(UpdateEmailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.user.feature.account.email.UpdateEmailViewModel";
    }
  }
}
