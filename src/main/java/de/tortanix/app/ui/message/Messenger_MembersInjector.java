/*
 * Fills the applicationScope field of an existing Messenger. injectMembers pulls a CoroutineScope
 * from the stored provider and delegates to the static setter. Messenger_Factory calls that same
 * setter after building the object.
 */
package de.tortanix.app.ui.message;

import dagger.MembersInjector;

import de.tortanix.coroutine.ApplicationScope;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Messenger_MembersInjector implements MembersInjector<Messenger> {
  private final Provider<CoroutineScope> applicationScopeProvider;

  public Messenger_MembersInjector(Provider<CoroutineScope> applicationScopeProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
  }

  public static MembersInjector<Messenger> create(
      Provider<CoroutineScope> applicationScopeProvider) {
    return new Messenger_MembersInjector(applicationScopeProvider);
  }

  @Override
  public void injectMembers(Messenger instance) {
    injectApplicationScope(instance, applicationScopeProvider.get());
  }

  /**
   * The ApplicationScope qualifier marks which CoroutineScope binding this setter expects. Because
   * the field is written directly from this class, it cannot be private in Messenger.
   */
  @ApplicationScope
  public static void injectApplicationScope(Messenger instance, CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }
}
