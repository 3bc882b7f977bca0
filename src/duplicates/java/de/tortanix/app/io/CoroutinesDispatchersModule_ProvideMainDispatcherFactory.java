/*
 * Returns the main-thread CoroutineDispatcher from module.provideMainDispatcher() whenever get()
 * is invoked. Construction through create or new only records the module, and a null dispatcher
 * fails the checkNotNullFromProvides check.
 */
package de.tortanix.app.io;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesDispatchersModule module;

  public CoroutinesDispatchersModule_ProvideMainDispatcherFactory(
      CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvideMainDispatcherFactory create(
      CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvideMainDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideMainDispatcher(CoroutinesDispatchersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMainDispatcher());
  }
}
