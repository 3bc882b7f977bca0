/*
 * Supplies an AppDb to the injection graph: get() asks the Context provider for a context on every
 * call and hands it to the static provideAppDb, which delegates to the AppDbModule singleton.
 */
package de.tortanix.bela.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.bela.data.AppDb;

import javax.inject.Provider;

public final class AppDbModule_ProvideAppDbFactory implements Factory<AppDb> {
  private final Provider<Context> contextProvider;

  public AppDbModule_ProvideAppDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDb get() {
    return provideAppDb(contextProvider.get());
  }

  public static AppDbModule_ProvideAppDbFactory create(Provider<Context> contextProvider) {
    return new AppDbModule_ProvideAppDbFactory(contextProvider);
  }

  public static AppDb provideAppDb(Context context) {
    // checkNotNullFromProvides throws when the module returns null, so callers either receive a
    // non-null database or see an exception.
    return Preconditions.checkNotNullFromProvides(AppDbModule.INSTANCE.provideAppDb(context));
  }
}
