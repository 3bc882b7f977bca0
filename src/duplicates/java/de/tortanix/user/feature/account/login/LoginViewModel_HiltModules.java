/*
 * Registers LoginViewModel with Dagger under its fully qualified class name. BindsModule adds the
 * injected instance to a String-keyed ViewModel map, and KeyModule adds the same name to a set of
 * strings.
 */
package de.tortanix.user.feature.account.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is the same literal that KeyModule.provide returns, so edit the two together or
     * the set and the map fall out of step.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.user.feature.account.login.LoginViewModel";
    }
  }
}
