/*
 * Stand-in for the operator's web pages (website, about us, imprint, terms, privacy policy, FAQ, contact form),
 * which the app shows in its WebView from the addresses in src/main/res/values/web.xml. The real pages live on the
 * operator's web server; these are plain HTML pages served by the backend stand-in under /web/, seeded from
 * web.json. They are ordinary web pages: no API headers are checked. The contact form posts back to /web/contact,
 * and the messages sent are kept in memory.
 */
package backend

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class WebRoutes(dataFile: File = File(DEFAULT_DATA_FILE)) {

    class Page(val title: String, val body: String)

    val pages: Map<String, Page> = JsonParser.parseString(dataFile.readText()).asJsonObject["pages"].asJsonObject
        .entrySet()
        .associate { (path, page) ->
            path to Page(page.asJsonObject["title"].asString, page.asJsonObject["body"].asString)
        }

    /** The messages sent through the contact form, each as its form fields. */
    val contactMessages: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = exchange.requestURI.rawPath.removePrefix(ROOT).trimEnd('/')
            val (status, html) = when {
                exchange.requestMethod == "POST" && path == CONTACT -> contact(exchange)
                exchange.requestMethod != "GET" -> 405 to page("Not allowed", "<p>Method not allowed.</p>")
                else -> pages[path]?.let { 200 to page(it.title, it.body) }
                    ?: (404 to page("Not found", "<p>No page at /web/$path.</p>"))
            }
            val bytes = html.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.set("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /** A message needs an e-mail address and a text; anything else is refused with the form shown again. */
    private fun contact(exchange: HttpExchange): Pair<Int, String> {
        val fields = exchange.requestBody.readBytes().decodeToString().split("&").filter { it.contains("=") }
            .associate { decode(it.substringBefore("=")) to decode(it.substringAfter("=")) }
        val email = fields["email"].orEmpty()
        val message = fields["message"].orEmpty()
        if (!email.contains("@") || message.isBlank()) {
            val form = pages.getValue(CONTACT)
            return 400 to page(form.title, "<p>Please enter your e-mail address and a message.</p>" + form.body)
        }
        contactMessages += fields
        return 200 to page("Thank you", "<p>Thank you for your message. We will answer to $email.</p>")
    }

    private fun page(title: String, body: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1>$body</body></html>"

    private fun decode(value: String) = URLDecoder.decode(value, Charsets.UTF_8)

    private inline fun HttpExchange.use(block: () -> Unit) = try {
        block()
    } finally {
        close()
    }

    companion object {
        const val ROOT = "/web/"
        const val CONTACT = "contact"
        const val DEFAULT_DATA_FILE = "stubs/backend/web.json"
    }
}
