/*
 * Adds CardHolderViewModel to two Dagger multibindings under its fully qualified class name:
 * BindsModule puts the instance into a String-to-ViewModel map, and KeyModule puts the same name
 * into a String set.
 */
package de.tortanix.bela.bcc.feature.cardholder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardHolderViewModel_HiltModules {
  private CardHolderViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.bela.bcc.feature.cardholder.CardHolderViewModel")
    public abstract ViewModel binds(CardHolderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds, so the set entry and the map entry name one class.
      return "de.tortanix.bela.bcc.feature.cardholder.CardHolderViewModel";
    }
  }
}
