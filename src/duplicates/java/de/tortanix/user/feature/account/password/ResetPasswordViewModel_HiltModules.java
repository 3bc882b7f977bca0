/*
 * Registers ResetPasswordViewModel in two Dagger multibindings. KeyModule adds the view model's
 * qualified class name to a set of strings. BindsModule uses the same name as the key that maps to
 * the view model in a map of ViewModel bindings.
 */
package de.tortanix.user.feature.account.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This text must equal the @StringKey on binds below, because the set entry and the map key
      // have to name the same class.
      return "de.tortanix.user.feature.account.password.ResetPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.password.ResetPasswordViewModel")
    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }
}
