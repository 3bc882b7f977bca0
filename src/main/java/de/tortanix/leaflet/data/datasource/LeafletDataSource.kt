package de.tortanix.leaflet.data.datasource

/**
 * Marks the local and the remote source of leaflets; each reads them by store.
 */
interface LeafletDataSource
