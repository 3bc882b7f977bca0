package de.tortanix.user.data.api.store

import de.tortanix.api.ApiClient
import javax.inject.Inject

class StoreApi @Inject constructor(private val apiClient: ApiClient)
