/*
 * Wraps the pager view model's key string in a Dagger Factory backed by a single shared instance
 * from InstanceHolder. get() and the static provide() both return KeyModule's string, with a null
 * check that raises an exception.
 */
package de.tortanix.offer.feature.pager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferPagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfferPagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferPagerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfferPagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferPagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
