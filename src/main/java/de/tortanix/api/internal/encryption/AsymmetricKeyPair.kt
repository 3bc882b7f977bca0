/*
 * Open generic pair of a public and a private key, of any types.
 */
package de.tortanix.api.internal.encryption

open class AsymmetricKeyPair<PUB, PRIV>(val publicKey: PUB, val privateKey: PRIV)
