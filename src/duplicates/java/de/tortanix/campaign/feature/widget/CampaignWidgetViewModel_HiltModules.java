/*
 * Registers CampaignWidgetViewModel with Dagger multibindings. BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package de.tortanix.campaign.feature.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CampaignWidgetViewModel_HiltModules {
  private CampaignWidgetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule.provide returns, so the map entry and the set
     * entry name the same class and must be changed together.
     */
    @Binds
    @IntoMap
    @StringKey("de.tortanix.campaign.feature.widget.CampaignWidgetViewModel")
    public abstract ViewModel binds(CampaignWidgetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "de.tortanix.campaign.feature.widget.CampaignWidgetViewModel";
    }
  }
}
