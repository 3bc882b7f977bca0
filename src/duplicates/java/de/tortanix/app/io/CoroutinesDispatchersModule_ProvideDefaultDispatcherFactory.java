/*
 * Gives Dagger a CoroutineDispatcher by calling provideDefaultDispatcher on the stored module each
 * time get() runs. create only wraps the module, and the static method lets callers skip the
 * factory object. A null from the module raises an exception in checkNotNullFromProvides.
 */
package de.tortanix.app.io;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvideDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesDispatchersModule module;

  public CoroutinesDispatchersModule_ProvideDefaultDispatcherFactory(
      CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvideDefaultDispatcherFactory create(
      CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvideDefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDefaultDispatcher(
      CoroutinesDispatchersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultDispatcher());
  }
}
