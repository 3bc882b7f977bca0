/*
 * Stand-in backend: Airship's message-center device API, which the Airship stand-in's Inbox fetches
 * from (app setting airship_device_url). Messages are delivered to a channel by the test (as Airship
 * would from its dashboard) and kept in memory per server.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AirshipRoutes(private val server: BackendServer, private val port: Int) {

    /** An inbox message of a channel: its body is served as HTML at its body URL. */
    class InboxMessage(val id: String, val title: String, val body: String, val sent: Long)

    /** The messages delivered to each channel id, oldest first. */
    val inboxes = ConcurrentHashMap<String, MutableList<InboxMessage>>()

    fun deliver(channelId: String, id: String, title: String, body: String) {
        inboxes.getOrPut(channelId) { CopyOnWriteArrayList() } += InboxMessage(id, title, body, System.currentTimeMillis())
    }

    fun routes(): List<BackendServer.Route> = listOf(
        BackendServer.Route("GET", "airship/api/user/{channel}/messages/", BackendServer.Auth.NONE) { call ->
            val messages = JsonArray()
            inboxes[call.params["channel"]].orEmpty().forEach { message ->
                messages.add(JsonObject().apply {
                    addProperty("message_id", message.id)
                    addProperty("title", message.title)
                    addProperty("message_body_url", "http://127.0.0.1:$port/airship/api/messages/${message.id}/body/")
                    addProperty("message_sent", message.sent)
                    addProperty("unread", true)
                })
            }
            BackendServer.Reply(200, JsonObject().apply { add("messages", messages) })
        },
        BackendServer.Route("GET", "airship/api/messages/{id}/body/", BackendServer.Auth.NONE) { call ->
            val message = inboxes.values.flatten().firstOrNull { it.id == call.params["id"] }
            if (message == null) {
                server.error(404, "ERROR", "Unknown message.")
            } else {
                BackendServer.Reply(200, JsonObject(), "<html><body>${message.body}</body></html>", "text/html; charset=utf-8")
            }
        },
    )
}
