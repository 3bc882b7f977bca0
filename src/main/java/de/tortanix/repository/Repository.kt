/*
 * A marker interface with no members, so there is nothing to implement.
 */
package de.tortanix.repository

interface Repository
