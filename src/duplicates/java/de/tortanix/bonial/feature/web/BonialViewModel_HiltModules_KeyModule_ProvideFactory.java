/*
 * Supplies the view model key string from KeyModule through one shared, stateless factory. Both
 * get() and the static provide() delegate to KeyModule.provide(), and they throw a
 * NullPointerException if it returns null.
 */
package de.tortanix.bonial.feature.web;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BonialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BonialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BonialViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the JVM initializes this class, and so builds INSTANCE, only once, on the first
   * call to create().
   */
  private static final class InstanceHolder {
    private static final BonialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
