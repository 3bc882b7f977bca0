/*
 * Registers UpdatePasswordViewModel with Dagger in two ways. Its qualified class name becomes a
 * member of a set of strings, and that name also keys the view model in a map from strings to
 * ViewModel bindings.
 */
package de.tortanix.user.feature.account.password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdatePasswordViewModel_HiltModules {
  private UpdatePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The set entry here and the @StringKey on binds must stay identical, so rename both
      // together if the class moves.
      return "de.tortanix.user.feature.account.password.UpdatePasswordViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.password.UpdatePasswordViewModel")
    public abstract ViewModel binds(UpdatePasswordViewModel vm);
  }
}
