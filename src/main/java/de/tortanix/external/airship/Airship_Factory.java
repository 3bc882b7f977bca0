/*
 * Creates Airship objects from three injected dependencies: a CoroutineScope, a UserRepository,
 * and a NotificationsRepository. The same Airship type is what AirshipTracker_Factory and
 * AirshipModule's MessageCenter factory request, so this factory sits upstream of both.
 */
package de.tortanix.external.airship;

import dagger.internal.Factory;

import de.tortanix.push.data.repository.NotificationsRepository;
import de.tortanix.user.domain.repository.UserRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class Airship_Factory implements Factory<Airship> {
  /**
   * Provides the coroutine scope handed to Airship as its external scope.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * Provides the user data source passed as the second constructor argument.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Provides the notifications store passed as the third constructor argument.
   */
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public Airship_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public Airship get() {
    // All three providers are resolved on each call in constructor order, so no dependency is
    // cached here.
    return newInstance(externalScopeProvider.get(), userRepositoryProvider.get(), notificationsRepositoryProvider.get());
  }

  public static Airship_Factory create(Provider<CoroutineScope> externalScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new Airship_Factory(externalScopeProvider, userRepositoryProvider, notificationsRepositoryProvider);
  }

  public static Airship newInstance(CoroutineScope externalScope, UserRepository userRepository,
      NotificationsRepository notificationsRepository) {
    // Direct construction for callers that already hold all three instances. It bypasses the
    // providers entirely.
    return new Airship(externalScope, userRepository, notificationsRepository);
  }
}
