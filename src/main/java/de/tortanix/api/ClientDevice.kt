/*
 * Device facts the API client reads; each may be null.
 */
package de.tortanix.api

interface ClientDevice {
    val id: String?
    val model: String?
    val osVersion: String?
    val manufacturer: String?
    val os: String?
    val language: String?
    val timeUtc: String?
}
