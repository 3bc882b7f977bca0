/*
 * Injectable implementation of CardDataSource with no dependencies and no members.
 */
package de.tortanix.wallet.data.datasource.card

import javax.inject.Inject

class CardRemoteDataSource @Inject constructor() : CardDataSource
