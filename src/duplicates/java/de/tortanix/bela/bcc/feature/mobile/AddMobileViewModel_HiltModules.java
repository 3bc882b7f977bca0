/*
 * Registers AddMobileViewModel with Dagger in two places. BindsModule binds the view model into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same name
 * to a set of strings.
 */
package de.tortanix.bela.bcc.feature.mobile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddMobileViewModel_HiltModules {
  private AddMobileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.bcc.feature.mobile.AddMobileViewModel")
    public abstract ViewModel binds(AddMobileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this literal equal to the StringKey on binds above; otherwise a name taken from the
      // set would have no matching map entry.
      return "de.tortanix.bela.bcc.feature.mobile.AddMobileViewModel";
    }
  }
}
