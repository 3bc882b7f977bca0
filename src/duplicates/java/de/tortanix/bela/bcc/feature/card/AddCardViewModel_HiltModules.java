/*
 * Adds AddCardViewModel to two Dagger multibindings under its fully qualified class name:
 * BindsModule puts the instance into a String-to-ViewModel map, and KeyModule puts the same name
 * into a String set.
 */
package de.tortanix.bela.bcc.feature.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddCardViewModel_HiltModules {
  private AddCardViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.bcc.feature.card.AddCardViewModel")
    public abstract ViewModel binds(AddCardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds, so the set entry and the map entry name one class.
      return "de.tortanix.bela.bcc.feature.card.AddCardViewModel";
    }
  }
}
