/*
 * Registers MessageDetailsViewModel with Dagger under one string key. BindsModule puts the
 * injected instance into a map of ViewModel bindings keyed by that string, and KeyModule adds the
 * same string to a set of keys.
 */
package de.tortanix.message.feature.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MessageDetailsViewModel_HiltModules {
  private MessageDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.message.feature.detail.MessageDetailsViewModel")
    public abstract ViewModel binds(MessageDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds, so the set entry and the map entry name the same view
      // model.
      return "de.tortanix.message.feature.detail.MessageDetailsViewModel";
    }
  }
}
