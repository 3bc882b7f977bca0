/*
 * Binds the Airship-backed parts into the singleton Hilt graph: the message center taken from the
 * injected Airship, and AirshipPushProvider as the PushRepository.
 */
package de.tortanix.external.airship

import com.urbanairship.messagecenter.MessageCenter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.push.domain.repository.PushRepository

@Module
@InstallIn(SingletonComponent::class)
object AirshipModule {

    @Provides
    fun provideMessageCenter(airship: Airship): MessageCenter = airship.messageCenter

    @Provides
    fun providerPushProvider(pushProvider: AirshipPushProvider): PushRepository = pushProvider
}
