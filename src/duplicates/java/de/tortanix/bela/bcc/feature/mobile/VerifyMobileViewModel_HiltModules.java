/*
 * Registers VerifyMobileViewModel with Dagger in two places. BindsModule binds it into a ViewModel
 * map under its fully qualified class name, and KeyModule adds the same name to a set of strings,
 * so the set lists which map keys exist.
 */
package de.tortanix.bela.bcc.feature.mobile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerifyMobileViewModel_HiltModules {
  private VerifyMobileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.bcc.feature.mobile.VerifyMobileViewModel")
    public abstract ViewModel binds(VerifyMobileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey on binds exactly, or lookups by this name would miss the map
      // entry.
      return "de.tortanix.bela.bcc.feature.mobile.VerifyMobileViewModel";
    }
  }
}
