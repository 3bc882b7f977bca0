/*
 * Registers WebViewModel with Dagger twice: BindsModule puts it in a ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds that name to a string set.
 */
package de.tortanix.web.feature;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewModel_HiltModules {
  private WebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay equal to the literal KeyModule.provide returns so the two entries refer
     * to each other.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.web.feature.WebViewModel")
    public abstract ViewModel binds(WebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.web.feature.WebViewModel";
    }
  }
}
