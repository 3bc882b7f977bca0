package de.tortanix.repository

import androidx.activity.result.ActivityResultLauncher

interface PermissionRepository {

    val permissions: List<String>
    val isGranted:Boolean
    /**
     * Requests every listed permission in one launch; results reach the launcher's callback.
     */
    fun requestPermissions(contract: ActivityResultLauncher<Array<String>>){
        contract.launch(permissions.toTypedArray())
    }

}
