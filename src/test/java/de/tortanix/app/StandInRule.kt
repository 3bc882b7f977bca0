package de.tortanix.app

import backend.BackendServer
import org.junit.rules.ExternalResource

/** Runs the backend stand-in around each test, and ends the activities that the test started before it stops. */
class StandInRule : ExternalResource() {
    lateinit var server: BackendServer
        private set

    override fun before() {
        server = BackendServer().start()
    }

    override fun after() {
        AppRunner.finish()
        if (::server.isInitialized) server.stop()
    }
}
