package de.tortanix.app.info

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.bela.R
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.license.domain.model.License
import de.tortanix.license.domain.repository.LicenseRepository
import javax.inject.Inject
import org.json.JSONArray

class InfoRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataSource: InfoDataSource,
) : InfoRepository, LicenseRepository {

    override val isProduction: Boolean get() = dataSource.isProduction

    override val isDebug: Boolean get() = dataSource.isDebug

    override val isDevMode: Boolean get() = dataSource.isDevMode

    override fun getPackageName(): String = context.packageName

    /** The libraries of this build, from res/raw/licenses.json. */
    override fun getLicenses(): List<License> {
        val text = context.resources.openRawResource(R.raw.licenses).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        return List(array.length()) { index ->
            val item = array.getJSONObject(index)
            License(
                name = item.getString("name"),
                artifact = item.getString("artifact"),
                license = item.getString("license"),
                url = item.getString("url"),
            )
        }
    }
}
