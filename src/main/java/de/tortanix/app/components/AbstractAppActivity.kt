/*
 * Base activity that sends each intent it receives into one overridable onHandleIntent hook: the
 * launch intent from onCreate and later ones from onNewIntent. Back first pops the fragment back
 * stack.
 */
package de.tortanix.app.components

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger

@AndroidEntryPoint(AppCompatActivity::class)
public abstract class AbstractAppActivity : Hilt_AbstractAppActivity() {

    @Suppress("LeakingThis")
    protected val log: LoggerDelegate by logger(this)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        // Back only leaves the activity once no fragment transaction is left to undo.
        if (fragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            fragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onHandleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onHandleIntent(intent)
    }

    protected open fun onHandleIntent(intent: Intent) {
    }
}
