/*
 * Registers AddSepaViewModel in two places. KeyModule adds its fully qualified name to a string
 * set. BindsModule binds the instance into a ViewModel map keyed by that same name.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddSepaViewModel_HiltModules {
  private AddSepaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this identical to the @StringKey on binds, or the set and the map go out of step.
      return "de.tortanix.wallet.feature.paymentmethod.form.AddSepaViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.paymentmethod.form.AddSepaViewModel")
    public abstract ViewModel binds(AddSepaViewModel vm);
  }
}
