package com.sytalor.library

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Hosts [ConfigurationCheckerServiceImpl]; the profiler binds to it to run the Magisk checks.
 */
class ConfigurationCheckerService : Service() {
    private val binder = ConfigurationCheckerServiceImpl()

    override fun onBind(intent: Intent?): IBinder = binder
}
