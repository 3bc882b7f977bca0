package de.tortanix.data.interfaces

/**
 * Joins a remote and a local source of the same type into a [DataInterface].
 */
open class DataInterfaceDelegate<T>(
   remote: RemoteDataInterface<T>,
   local: LocalDataInterface<T>,
) : DataInterface<T>, RemoteDataInterface<T> by remote, LocalDataInterface<T> by local
