/*
 * Wraps one typed entry of a FileStorage with an in-memory StateFlow cache that observers can
 * collect. Loads are served from the cache when it is enabled and non-null, otherwise read from
 * storage and cached; saves update the cache before writing.
 */
package de.tortanix.io

import java.lang.reflect.Type

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class File<T>(private val storage: FileStorage, private val fileName: String, type: Type) {
	private val _cache = MutableStateFlow<T?>(null)
	
	val cache: StateFlow<T?> = _cache.asStateFlow()
	
	var cacheEnabled = true
	
	private val type: Type
	
	init {
		this.type = type
	}
	
	private fun withCache(action: MutableStateFlow<T?>.() -> T?) = _cache.action()
	
	private fun updateCache(data: T?) {
		// When caching is disabled, the old value stays in place, but load ignores it.
		if (cacheEnabled) _cache.update { data }
	}
	
	fun clearCache() = _cache.update { null }
	
	suspend fun getFile() = storage.getFile(fileName)
	
	/**
	 * A stored null counts as a miss, so each load of it reads storage again.
	 */
	suspend fun load(name: String) =
			if (cacheEnabled && _cache.value != null) {
			_cache.value
		} else {
			storage.load<T>(name, type).also(::updateCache)
		}
	
	suspend fun save(name: String, data: T) {
		updateCache(data)
		storage.save(name, data)
	}
	
	/**
	 * The cache is cleared first, and the result is whatever storage.delete returns.
	 */
	suspend fun delete(name: String) = true.also { updateCache(null) }
			.let { storage.delete(name) }
}
