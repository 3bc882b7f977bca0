/*
 * Stand-in for the retailer's backend (not the app): the app-version check. The refusal of an
 * outdated app (HTTP 426, code UPDATE_REQUIRED) comes from BackendServer's check of the App header,
 * which every route passes first; this route answers an app it still serves.
 */
package backend

/** GET api/v2.0/app/version with the API key: the lowest app version the server serves. */
fun BackendServer.versionRoutes(): List<BackendServer.Route> = listOf(
    BackendServer.Route("GET", "api/v2.0/app/version", BackendServer.Auth.API_KEY) {
        success { addProperty("min_version", minAppVersion) }
    },
)
