/*
 * Dagger factory for the string that KeyModule adds to its set; it holds no state, so create
 * always hands out one shared instance.
 */
package de.tortanix.message.feature.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(MessageListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this holder class once, on first use from create, so INSTANCE is built
   * lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MessageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
