/*
 * Stand-in for the retailer's backend (not the app): the recipe routes that de.tortanix.recipe.data.api
 * calls. Categories and recipes are seeded from recipe.json and served to signed-in customers and guests
 * alike; a recipe is found by its id.
 */
package backend

import backend.BackendServer.Auth
import backend.BackendServer.Companion.string
import backend.BackendServer.Route
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class RecipeRoutes(private val server: BackendServer, dataFile: File = File(DEFAULT_DATA_FILE)) {

    private val seed: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val categories: JsonArray = seed["categories"].asJsonArray
    val recipes: JsonArray = seed["recipes"].asJsonArray

    val routes: List<Route> = listOf(
        Route("GET", "api/v3.0/recipes/categories", Auth.FLEXIBLE) { server.listReply(categories, it.query) },
        Route("GET", "api/v3.0/recipes", Auth.FLEXIBLE) { server.listReply(recipes, it.query) },
        Route("GET", "api/v3.0/recipes/{id}", Auth.FLEXIBLE) { call ->
            val recipe = recipes.map { it.asJsonObject }.firstOrNull { it.string("id") == call.params["id"] }
                ?: return@Route server.error(404, "NOT_FOUND", "Unknown recipe.")
            server.success { add("recipe", recipe) }
        },
    )

    companion object {
        const val DEFAULT_DATA_FILE = "stubs/backend/recipe.json"
    }
}
