/*
 * Creates a WorkerRepositoryImpl from a Context, the concrete type that AppInitializerImpl_Factory
 * passes to AppInitializerImpl as its worker repository. Each get() reads the Context provider and
 * returns a new repository, and newInstance does the same for a supplied Context.
 */
package de.tortanix.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WorkerRepositoryImpl_Factory implements Factory<WorkerRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public WorkerRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkerRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static WorkerRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new WorkerRepositoryImpl_Factory(contextProvider);
  }

  public static WorkerRepositoryImpl newInstance(Context context) {
    return new WorkerRepositoryImpl(context);
  }
}
