/*
 * Exposes the list view model's key string as a Dagger Factory through one shared stateless
 * instance, created on first use of InstanceHolder. get() and the static provide() both return
 * KeyModule's string after a non-null check.
 */
package de.tortanix.offer.feature.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfferListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OfferListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OfferListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfferListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
