/*
 * Supplies a MessageCenter by taking an Airship from its provider and handing it to
 * AirshipModule.INSTANCE.provideMessageCenter. Every get call asks the provider again, so whether
 * callers share one Airship depends on how that provider is scoped.
 */
package de.tortanix.external.airship;

import com.urbanairship.messagecenter.MessageCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AirshipModule_ProvideMessageCenterFactory implements Factory<MessageCenter> {
  private final Provider<Airship> airshipProvider;

  public AirshipModule_ProvideMessageCenterFactory(Provider<Airship> airshipProvider) {
    this.airshipProvider = airshipProvider;
  }

  @Override
  public MessageCenter get() {
    return provideMessageCenter(airshipProvider.get());
  }

  public static AirshipModule_ProvideMessageCenterFactory create(Provider<Airship> airshipProvider) {
    return new AirshipModule_ProvideMessageCenterFactory(airshipProvider);
  }

  public static MessageCenter provideMessageCenter(Airship airship) {
    // A null result from the module method throws here and is never returned.
    return Preconditions.checkNotNullFromProvides(AirshipModule.INSTANCE.provideMessageCenter(airship));
  }
}
