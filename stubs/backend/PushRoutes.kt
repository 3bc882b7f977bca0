/*
 * Stand-in backend: push registration routes (the app's de.tortanix.push.data.api endpoints). A device
 * registers its Airship channel id (push id) and creates a push registration for its FCM token, which
 * it then subscribes. State is kept in memory per server.
 */
package backend

import backend.BackendServer.Companion.string
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** A push registration of one device: the FCM token or push id, and whether it is subscribed. */
class PushRegistration(val id: String, val deviceId: String, val token: String) {
    @Volatile var subscribed: Boolean = false
}

/** Per server: the Airship channel id of each device, and the push registrations by id. */
class PushState {
    val pushIds = ConcurrentHashMap<String, String>()
    val registrations = ConcurrentHashMap<String, PushRegistration>()
}

private val states = java.util.Collections.synchronizedMap(java.util.WeakHashMap<BackendServer, PushState>())

val BackendServer.push: PushState get() = states.getOrPut(this) { PushState() }

fun BackendServer.pushRoutes(): List<BackendServer.Route> = listOf(
    BackendServer.Route("PUT", "api/v2.0/push/id", BackendServer.Auth.FLEXIBLE) { call ->
        val pushId = call.body?.string("push_id")
        if (pushId.isNullOrBlank()) {
            error(400, "BAD_REQUEST", "push_id missing.")
        } else {
            push.pushIds[call.device!!.id] = pushId
            success { }
        }
    },
    BackendServer.Route("POST", "api/v2.0/push", BackendServer.Auth.FLEXIBLE) { call ->
        val token = call.body?.string("token")
        if (token.isNullOrBlank()) {
            error(400, "BAD_REQUEST", "token missing.")
        } else {
            val registration = PushRegistration(UUID.randomUUID().toString(), call.device!!.id, token)
            push.registrations[registration.id] = registration
            success { addProperty("id", registration.id) }
        }
    },
    BackendServer.Route("POST", "api/v2.0/push/{id}/subscribe", BackendServer.Auth.FLEXIBLE) { call ->
        val registration = push.registrations[call.params["id"]]
        when {
            registration == null || registration.deviceId != call.device!!.id ->
                error(404, "ERROR", "Unknown push registration.")
            registration.token != call.body?.string("token") ->
                error(400, "BAD_REQUEST", "Token does not match the registration.")
            else -> {
                registration.subscribed = true
                success { }
            }
        }
    },
)
