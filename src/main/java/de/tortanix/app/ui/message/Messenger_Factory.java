/*
 * Produces a Messenger in two stages. First the constructor receives a Context. Then
 * Messenger_MembersInjector sets its applicationScope field from the scope provider. Both
 * providers are stored by create and consulted each time get() runs.
 */
package de.tortanix.app.ui.message;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Messenger_Factory implements Factory<Messenger> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public Messenger_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public Messenger get() {
    Messenger instance = newInstance(contextProvider.get());
    // The scope is assigned only after construction, so Messenger's constructor cannot use
    // applicationScope. Callers that use newInstance alone get no scope set by this code.
    Messenger_MembersInjector.injectApplicationScope(instance, applicationScopeProvider.get());
    return instance;
  }

  public static Messenger_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new Messenger_Factory(contextProvider, applicationScopeProvider);
  }

  public static Messenger newInstance(Context context) {
    return new Messenger(context);
  }
}
