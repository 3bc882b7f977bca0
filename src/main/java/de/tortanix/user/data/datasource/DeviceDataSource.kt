/*
 * An empty interface for device data; it declares no members.
 */
package de.tortanix.user.data.datasource

interface DeviceDataSource
