/*
 * Builds CacheRepositoryImpl objects from two dependencies, a Context and an ImageProvider. Each
 * is pulled from its own provider whenever get() runs and then passed to the constructor in that
 * order.
 */
package de.tortanix.bela.data;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.ui.image.ImageProvider;

import javax.inject.Provider;

public final class CacheRepositoryImpl_Factory implements Factory<CacheRepositoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Despite the name, this holds a Provider of ImageProvider; calling get() on it returns the
   * ImageProvider itself.
   */
  private final Provider<ImageProvider> imageProvider;

  public CacheRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ImageProvider> imageProvider) {
    this.contextProvider = contextProvider;
    this.imageProvider = imageProvider;
  }

  @Override
  public CacheRepositoryImpl get() {
    // The Context is resolved before the ImageProvider because Java evaluates arguments left to
    // right, so an exception from the first provider skips the second.
    return newInstance(contextProvider.get(), imageProvider.get());
  }

  public static CacheRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ImageProvider> imageProvider) {
    return new CacheRepositoryImpl_Factory(contextProvider, imageProvider);
  }

  public static CacheRepositoryImpl newInstance(Context context, ImageProvider imageProvider) {
    // Each call constructs a new repository.
    return new CacheRepositoryImpl(context, imageProvider);
  }
}
