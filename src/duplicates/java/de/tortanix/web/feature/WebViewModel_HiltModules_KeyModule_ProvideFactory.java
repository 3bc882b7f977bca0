/*
 * Hands out the WebViewModel class-name string from KeyModule through Dagger's Factory interface,
 * from one shared stateless instance.
 */
package de.tortanix.web.feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, which cannot happen with its fixed literal.
    return Preconditions.checkNotNullFromProvides(WebViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization builds INSTANCE once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final WebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
