/*
 * Fills the dependency fields of a FirebaseMessagingService that already exists, because Android,
 * not Dagger, constructs services. injectMembers pulls a NotificationsRepository and an
 * application CoroutineScope from their providers and writes them straight into the instance's
 * fields. The fields must be written before the service uses them.
 */
package de.tortanix.external.firebase;

import dagger.MembersInjector;

import de.tortanix.coroutine.ApplicationScope;
import de.tortanix.push.data.repository.NotificationsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirebaseMessagingService_MembersInjector implements MembersInjector<FirebaseMessagingService> {
  /**
   * Provides the repository written into the service's notificationsRepository field.
   */
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  /**
   * Provides the CoroutineScope written into the service's applicationScope field.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public FirebaseMessagingService_MembersInjector(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  public static MembersInjector<FirebaseMessagingService> create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new FirebaseMessagingService_MembersInjector(notificationsRepositoryProvider, applicationScopeProvider);
  }

  @Override
  public void injectMembers(FirebaseMessagingService instance) {
    // The repository is set first, then the scope. Each provider is queried exactly once per
    // injection.
    injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    injectApplicationScope(instance, applicationScopeProvider.get());
  }

  public static void injectNotificationsRepository(FirebaseMessagingService instance,
      NotificationsRepository notificationsRepository) {
    // This is a direct field write, so the field on FirebaseMessagingService must not be private.
    instance.notificationsRepository = notificationsRepository;
  }

  /**
   * The ApplicationScope annotation marks which CoroutineScope binding this field expects. Passing
   * a different scope here bypasses that selection.
   */
  @ApplicationScope
  public static void injectApplicationScope(FirebaseMessagingService instance,
      CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }
}
