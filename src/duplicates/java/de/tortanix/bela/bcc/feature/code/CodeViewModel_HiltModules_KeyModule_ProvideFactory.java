/*
 * Hands the CodeViewModel key string to Dagger as a Factory. Both get and the static provide call
 * KeyModule.provide and pass the result through a not-null check, and create returns one shared
 * instance.
 */
package de.tortanix.bela.bcc.feature.code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CodeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder defers building the single instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final CodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
