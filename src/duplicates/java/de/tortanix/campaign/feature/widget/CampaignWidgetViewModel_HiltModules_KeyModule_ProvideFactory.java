/*
 * Hands the string from KeyModule.provide to Dagger through one shared factory instance.
 * InstanceHolder is initialized the first time create is called, and get and provide both reject a
 * null value.
 */
package de.tortanix.campaign.feature.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CampaignWidgetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CampaignWidgetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never see a
    // null key.
    return Preconditions.checkNotNullFromProvides(CampaignWidgetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CampaignWidgetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CampaignWidgetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
