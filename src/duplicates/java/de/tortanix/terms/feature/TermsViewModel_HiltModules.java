/*
 * Registers TermsViewModel under its class name in two multibindings. BindsModule puts the view
 * model into a string-keyed map of ViewModel. KeyModule adds the same name to a set of strings.
 */
package de.tortanix.terms.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TermsViewModel_HiltModules {
  /**
   * Both this class and its nested modules have private constructors, so they are only read
   * through their annotations and static members.
   */
  private TermsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.terms.feature.TermsViewModel")
    public abstract ViewModel binds(TermsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string matches the StringKey on binds, so every name in the key set points to an
      // entry in the map.
      return "de.tortanix.terms.feature.TermsViewModel";
    }
  }
}
