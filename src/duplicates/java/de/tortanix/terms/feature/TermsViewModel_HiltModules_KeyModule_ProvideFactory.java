/*
 * Holds a single shared factory that returns the TermsViewModel key string from KeyModule.
 * create() and provide() do not depend on any instance state.
 */
package de.tortanix.terms.feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TermsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object; the holder class sets it up the first time create() is
    // used.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule returns null.
    return Preconditions.checkNotNullFromProvides(TermsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TermsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
