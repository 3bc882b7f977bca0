/*
 * Supplies the app's libraries with their licences as a plain, synchronous list.
 */
package de.tortanix.license.domain.repository

import de.tortanix.license.domain.model.License

interface LicenseRepository {
    fun getLicenses(): List<License>
}
