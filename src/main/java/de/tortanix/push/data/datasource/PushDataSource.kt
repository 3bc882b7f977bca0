/*
 * Marker interface for push data sources; it declares no members.
 */
package de.tortanix.push.data.datasource

interface PushDataSource
