/*
 * Turns strings, classes or objects into log tags; anonymous classes take their superclass's
 * simple name.
 */
package de.tortanix.log

object TagUtils {
    fun asLogTag(obj: Any): String = when (obj) {
        is String -> obj
        is Class<*> -> obj.asLogTag()
        else        -> obj.javaClass.asLogTag()
    }

    private fun Class<*>.asLogTag(): String =
        if (isAnonymousClass) this.superclass!!.asLogTag() else simpleName
}
