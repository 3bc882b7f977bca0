/*
 * Builds the application CoroutineScope from two inputs: a module instance and a Provider of
 * CoroutineDispatcher. On each get() a dispatcher is fetched first and then passed to
 * module.provideApplicationCoroutineScope. The resulting scope is null-checked before it is
 * returned. Callers that already hold a dispatcher can use the static method directly.
 */
package de.tortanix.app.io;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesScopeModule_ProvideApplicationCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesScopeModule module;

  /**
   * Which dispatcher the scope runs on is decided entirely by this provider; the factory does not
   * choose one.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesScopeModule_ProvideApplicationCoroutineScopeFactory(
      CoroutinesScopeModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher is fetched anew on every call, and the scope is not cached here. Any
    // single-scope guarantee must come from the provider or module wiring around this factory.
    return provideApplicationCoroutineScope(module, dispatcherProvider.get());
  }

  public static CoroutinesScopeModule_ProvideApplicationCoroutineScopeFactory create(
      CoroutinesScopeModule module, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesScopeModule_ProvideApplicationCoroutineScopeFactory(module, dispatcherProvider);
  }

  public static CoroutineScope provideApplicationCoroutineScope(CoroutinesScopeModule module,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationCoroutineScope(dispatcher));
  }
}
