/*
 * Lets this package name the AppCompat AlertDialog without its package.
 */
package de.tortanix.app.components.dialog

public typealias AlertDialog = androidx.appcompat.app.AlertDialog
