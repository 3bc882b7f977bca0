/*
 * Builds TestWorker objects. The Context is injected, while WorkerParameters arrive with each
 * call, because WorkManager creates them only when it starts the work.
 */
package de.tortanix.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

/**
 * Does not implement Factory, because get needs a per-call WorkerParameters argument that Dagger
 * cannot supply.
 */
public final class TestWorker_Factory {
  private final Provider<Context> contextProvider;

  public TestWorker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public TestWorker get(WorkerParameters workerParams) {
    return newInstance(contextProvider.get(), workerParams);
  }

  public static TestWorker_Factory create(Provider<Context> contextProvider) {
    return new TestWorker_Factory(contextProvider);
  }

  public static TestWorker newInstance(Context context, WorkerParameters workerParams) {
    return new TestWorker(context, workerParams);
  }
}
