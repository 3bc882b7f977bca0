/*
 * Base for holders that pair a key with a cipher the subclass prepares.
 */
package de.tortanix.api.internal.encryption

import java.security.Key
import javax.crypto.Cipher

abstract class AsymmetricKeyHolder<K : Key>(val key: K) {
    abstract val cipher: Cipher
}
