/*
 * Exposes the AcceptTermsViewModel key string as a Factory<String>, delegating to
 * KeyModule.provide() behind a null check, and hands out a single shared factory instance.
 */
package de.tortanix.user.feature.account.terms;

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
    // checkNotNullFromProvides throws if KeyModule.provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(AcceptTermsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building the instance until create() first reads it, and JVM class
   * initialisation runs once, so every create() returns the same object.
   */
  private static final class InstanceHolder {
    private static final AcceptTermsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AcceptTermsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
