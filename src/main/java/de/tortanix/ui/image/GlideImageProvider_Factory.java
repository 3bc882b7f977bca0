/*
 * Builds GlideImageProvider objects from an Android Context. create stores a Provider of Context,
 * and each get() fetches a Context from it and hands that to newInstance, which calls the
 * constructor.
 */
package de.tortanix.ui.image;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlideImageProvider_Factory implements Factory<GlideImageProvider> {
  private final Provider<Context> contextProvider;

  public GlideImageProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlideImageProvider get() {
    // Every call asks the Provider again and returns a new GlideImageProvider, since nothing is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static GlideImageProvider_Factory create(Provider<Context> contextProvider) {
    return new GlideImageProvider_Factory(contextProvider);
  }

  public static GlideImageProvider newInstance(Context context) {
    return new GlideImageProvider(context);
  }
}
