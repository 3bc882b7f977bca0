/*
 * Exposes the KeyModule string as a Factory<String>; it holds no state and needs no inputs, so
 * create() hands back one shared instance.
 */
package de.tortanix.bela.bcc.feature.cardholder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardHolderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CardHolderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null.
    return Preconditions.checkNotNullFromProvides(CardHolderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first use of INSTANCE, which the JVM does once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CardHolderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardHolderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
