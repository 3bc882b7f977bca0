/*
 * Registers RewardListViewModel with Dagger multibindings in two parts: BindsModule puts the view
 * model into a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule
 * adds that same name to a set of strings.
 */
package de.tortanix.campaign.feature.reward.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardListViewModel_HiltModules {
  private RewardListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.campaign.feature.reward.list.RewardListViewModel")
    public abstract ViewModel binds(RewardListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule so the set entry and the map key name
      // the same view model.
      return "de.tortanix.campaign.feature.reward.list.RewardListViewModel";
    }
  }
}
