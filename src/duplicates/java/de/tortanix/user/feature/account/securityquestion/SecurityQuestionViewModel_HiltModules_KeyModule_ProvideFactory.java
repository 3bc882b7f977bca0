/*
 * Exposes SecurityQuestionViewModel_HiltModules.KeyModule's key as a Factory<String>. get forwards
 * to the static provide, which calls KeyModule.provide, and create returns the one InstanceHolder
 * instance.
 */
package de.tortanix.user.feature.account.securityquestion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecurityQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from KeyModule.provide by throwing, so the key set only receives
    // non-null strings.
    return Preconditions.checkNotNullFromProvides(SecurityQuestionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecurityQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecurityQuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
