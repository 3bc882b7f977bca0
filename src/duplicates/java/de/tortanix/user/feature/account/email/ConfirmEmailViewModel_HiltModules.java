/*
 * Registers the email confirmation view model with Dagger in a string-keyed map of view models,
 * and adds the same fully qualified name to a set of keys.
 */
package de.tortanix.user.feature.account.email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmEmailViewModel_HiltModules {
  private ConfirmEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string from KeyModule.provide must match exactly, or the key set and
     * the view model map would disagree about which entry exists.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.email.ConfirmEmailViewModel")
    public abstract ViewModel binds(ConfirmEmailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.user.feature.account.email.ConfirmEmailViewModel";
    }
  }
}
