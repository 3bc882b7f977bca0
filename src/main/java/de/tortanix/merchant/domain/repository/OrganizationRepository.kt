/*
 * Contract with two suspend operations, sync and clear, neither returning a result.
 */
package de.tortanix.merchant.domain.repository

interface OrganizationRepository {

    suspend fun sync()

    suspend fun clear()
}
