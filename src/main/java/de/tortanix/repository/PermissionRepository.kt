/*
 * Implementers supply a permission list and grant check; requesting passes that list to the given
 * launcher.
 */
package de.tortanix.repository

import androidx.activity.result.ActivityResultLauncher

interface PermissionRepository {

    val permissions: List<String>
    fun isGranted(): Boolean
    fun requestPermissions(contract: ActivityResultLauncher<Array<out String>>){
        contract.launch(permissions.toTypedArray())
    }

}
