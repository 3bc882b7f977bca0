/*
 * Exposes the string from MessageDetailsViewModel_HiltModules.KeyModule.provide to the graph as a
 * Dagger Factory.
 */
package de.tortanix.message.feature.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, so a null key never reaches
    // the graph.
    return Preconditions.checkNotNullFromProvides(MessageDetailsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final MessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
