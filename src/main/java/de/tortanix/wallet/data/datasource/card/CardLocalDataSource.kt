/*
 * Injectable, dependency-free card store that takes part in the LocalDataSource and CardDataSource
 * contracts, declaring their expiry interval, clear and last-modified members.
 */
package de.tortanix.wallet.data.datasource.card

import de.tortanix.data.LocalDataSource

import javax.inject.Inject

import kotlin.time.Duration

internal class CardLocalDataSource @Inject constructor() : LocalDataSource, CardDataSource
{
    override val expirationInterval: Duration
        get() = TODO("Not yet implemented")

    override suspend fun clear() {
        TODO("Not yet implemented")
    }

    override suspend fun lastModified(): Long {
        TODO("Not yet implemented")
    }
}
