/*
 * Turns an XML string into a DOM Document and reads the text of a named element; RSAUtils uses
 * both to load key components.
 */
package de.tortanix.api.internal.encryption

import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.xml.sax.InputSource
import org.xml.sax.SAXException

@Deprecated("")
object XmlUtils {
    @JvmStatic
    fun getXml(xml: String?): Document? {
        return try {
            val dbFactory = DocumentBuilderFactory.newInstance()
            val dBuilder = dbFactory.newDocumentBuilder()
            // external entities resolve to nothing
            dBuilder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            // Parse, I/O and parser-configuration failures are logged and return null, so callers
            // only need a null check.
            dBuilder.parse(InputSource(StringReader(xml)))
        }catch (exception : SAXException) {
            log.warning(exception)
            null
        } catch (exception : IOException) {
            log.warning(exception)
            null
        } catch (exception : ParserConfigurationException) {
            log.warning(exception)
            null
        }
    
    }

    /**
     * Looks up elements by name anywhere in the document and returns the full text content of the
     * first match, or null when no element has that name.
     */
    @JvmStatic
    fun getTextByTag(document: Document, name: String): String? = document
        .getElementsByTagName(name)
        .let { if (it.length > 0) it.item(0).textContent else null }

    private val log: LoggerDelegate by logger()
}
