/*
 * Registers ActivateSepaViewModel with the dependency graph through two modules that must stay in
 * step. KeyModule adds the class's fully qualified name to a set of strings. BindsModule puts the
 * instance into a ViewModel map under that same string key.
 */
package de.tortanix.wallet.feature.paymentmethod.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ActivateSepaViewModel_HiltModules {
  private ActivateSepaViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey below exactly, or the name sits in the set with no map
      // entry behind it.
      return "de.tortanix.wallet.feature.paymentmethod.form.ActivateSepaViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.wallet.feature.paymentmethod.form.ActivateSepaViewModel")
    public abstract ViewModel binds(ActivateSepaViewModel vm);
  }
}
