/*
 * Supplies the UpdateEmailViewModel key string to Dagger from a single shared factory.
 */
package de.tortanix.user.feature.account.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if provide ever returns null, which the constant string
    // prevents.
    return Preconditions.checkNotNullFromProvides(UpdateEmailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created lazily when create first reads it, and JVM class initialization makes
   * that creation happen once.
   */
  private static final class InstanceHolder {
    private static final UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
