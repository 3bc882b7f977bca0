/*
 * Creates a ShortcutsRepository from a Context, one of the nine inputs that
 * AppInitializerImpl_Factory passes to AppInitializerImpl. Each get() reads the Context provider
 * and returns a newly constructed repository; newInstance does the same for a Context the caller
 * already has.
 */
package de.tortanix.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ShortcutsRepository_Factory implements Factory<ShortcutsRepository> {
  private final Provider<Context> contextProvider;

  public ShortcutsRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortcutsRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ShortcutsRepository_Factory create(Provider<Context> contextProvider) {
    return new ShortcutsRepository_Factory(contextProvider);
  }

  public static ShortcutsRepository newInstance(Context context) {
    return new ShortcutsRepository(context);
  }
}
