/*
 * Registers ConfirmMobileViewModel with Dagger under its fully qualified class name. BindsModule
 * places the injected instance in a String-keyed ViewModel map, and KeyModule contributes the same
 * name to a String set.
 */
package de.tortanix.user.feature.account.mobile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ConfirmMobileViewModel_HiltModules {
  private ConfirmMobileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.mobile.ConfirmMobileViewModel")
    public abstract ViewModel binds(ConfirmMobileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned literal equals the StringKey on binds above; a mismatch would leave the set
     * entry without a matching map entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.user.feature.account.mobile.ConfirmMobileViewModel";
    }
  }
}
