/*
 * Adds SetPasswordViewModel to Dagger's multibindings. Its qualified name goes into a set of
 * strings through KeyModule. BindsModule puts the view model into a ViewModel map under that same
 * string.
 */
package de.tortanix.user.feature.account.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SetPasswordViewModel_HiltModules {
  private SetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the @StringKey value on binds character for character, or the set entry and
      // the map key name different classes.
      return "de.tortanix.user.feature.account.password.SetPasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.password.SetPasswordViewModel")
    public abstract ViewModel binds(SetPasswordViewModel vm);
  }
}
