/*
 * Yields the IO CoroutineDispatcher by delegating each get() to module.provideIoDispatcher() on
 * the single module instance passed to create. A null return is turned into an exception, not
 * handed on.
 */
package de.tortanix.app.io;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  /**
   * The module is held directly rather than through a Provider, so any reuse of the dispatcher
   * across calls is decided by the module itself.
   */
  private final CoroutinesDispatchersModule module;

  public CoroutinesDispatchersModule_ProvideIoDispatcherFactory(
      CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvideIoDispatcherFactory create(
      CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvideIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIoDispatcher(CoroutinesDispatchersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideIoDispatcher());
  }
}
