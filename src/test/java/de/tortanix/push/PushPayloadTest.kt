/*
 * Checks how PushPayload reads a push data map: "type" names a content type whose sync is the data
 * type to refresh, "sync" and "clear" name data types directly in upper or lower case, and unknown
 * or empty values all give null.
 */
package de.tortanix.push

import de.tortanix.push.data.payload.PushDataType
import de.tortanix.push.data.payload.PushPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J07: what a push message's data asks the app to sync or clear. */
class PushPayloadTest {

    @Test
    fun contentTypeSyncsItsData() {
        val payload = PushPayload(mapOf("type" to "coupon"))
        assertEquals(PushDataType.COUPONS, payload.type?.sync)
        assertNull(payload.sync)
        assertNull(payload.clear)
    }

    @Test
    fun silentPushNamesDataToSyncAndClear() {
        val payload = PushPayload(mapOf("sync" to "ALL", "clear" to "customer"))
        assertNull(payload.type)
        assertEquals(PushDataType.ALL, payload.sync)
        assertEquals(PushDataType.CUSTOMER, payload.clear)
    }

    @Test
    fun unknownValuesAreIgnored() {
        // An empty "clear" value yields null, just as the unknown names do.
        val payload = PushPayload(mapOf("type" to "lottery", "sync" to "everything", "clear" to ""))
        assertNull(payload.type)
        assertNull(payload.sync)
        assertNull(payload.clear)
    }
}
