/*
 * Provides the immediate main dispatcher by forwarding get() to the static helper, which calls
 * module.provideMainImmediateDispatcher() and null-checks it. It sits beside the plain
 * main-dispatcher factory as a separate binding, so the two can be injected independently.
 */
package de.tortanix.app.io;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvideMainImmediateDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesDispatchersModule module;

  public CoroutinesDispatchersModule_ProvideMainImmediateDispatcherFactory(
      CoroutinesDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideMainImmediateDispatcher(module);
  }

  public static CoroutinesDispatchersModule_ProvideMainImmediateDispatcherFactory create(
      CoroutinesDispatchersModule module) {
    return new CoroutinesDispatchersModule_ProvideMainImmediateDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideMainImmediateDispatcher(
      CoroutinesDispatchersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMainImmediateDispatcher());
  }
}
