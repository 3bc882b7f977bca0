/*
 * Registers CodeViewModel with Dagger twice. BindsModule puts it into a map of ViewModel bindings
 * under its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package de.tortanix.bela.bcc.feature.code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CodeViewModel_HiltModules {
  private CodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.bcc.feature.code.CodeViewModel")
    public abstract ViewModel binds(CodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, so that a name read from this set
      // finds its binding in the map.
      return "de.tortanix.bela.bcc.feature.code.CodeViewModel";
    }
  }
}
