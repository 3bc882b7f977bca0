/*
 * Wraps KeyModule.provide() for AcceptTermsViewModel as a Dagger Factory of String, with one
 * shared instance that holds no state.
 */
package de.tortanix.campaign.feature.terms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AcceptTermsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AcceptTermsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null; here it returns a
    // constant, so the check never fails.
    return Preconditions.checkNotNullFromProvides(AcceptTermsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AcceptTermsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptTermsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
