package com.lordalin.netcage.widget

import android.content.Context
import com.lordalin.netcage.data.db.NetCageDatabase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import unnamed.CageCoordinator
import unnamed.CagedApp
import unnamed.Engine
import unnamed.EngineResult
import unnamed.SettingsRepository
import unnamed.TimeProvider

/** What the widget reads and changes, served by the app's singleton component. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun cageEngineCoordinator(): CageCoordinator

    fun settingsRepository(): SettingsRepository

    fun appRepository(): WidgetApps

    fun cageRepository(): WidgetCages
}

/** Why the switched-on cage does not hold: nothing holds it back, the VPN consent is missing, or no app is caged. */
enum class CageReason { NONE, GRANT_CONSENT, NOTHING_TO_CAGE }

/** The master row: [headline] whether the cage holds, [status] how many apps it cages, [summary] why it does not hold. */
data class CageSnapshot(val headline: Boolean, val status: Int, val summary: CageReason)

/** An installed app as its pinned row names it. */
data class InstalledLabel(val packageName: String, val label: String)

/** The installed apps, as the PackageManager lists them. */
class WidgetApps(private val context: Context) {
    fun installedApps(): Result<List<InstalledLabel>> = runCatching {
        val pm = context.packageManager
        pm.getInstalledApplications(0).map { InstalledLabel(it.packageName, it.loadLabel(pm).toString()) }
    }
}

/** A rule cages its app while its override is on. */
val CagedApp.enabled: Boolean get() = isManuallyCaged

/** The apps' cage rules, and one app's cage as its pinned row toggles it. */
class WidgetCages(
    private val database: NetCageDatabase,
    private val settings: SettingsRepository,
    private val engine: Engine,
    private val time: TimeProvider,
) {
    suspend fun cages(): List<CagedApp> = database.cagedAppDao().getAll()

    /**
     * Cages [packageName], or releases it; an app without a rule gets one that blocks both networks.
     * While the cage is on the engine applies the new plan, and its result is returned.
     */
    suspend fun toggle(packageName: String): EngineResult? {
        val dao = database.cagedAppDao()
        val rule = dao.get(packageName)
        if (rule == null) {
            dao.upsertAll(listOf(CagedApp(packageName, true, true, true, time.currentTimeMillis(), null, null)))
        } else {
            dao.setManuallyCaged(packageName, !rule.isManuallyCaged)
        }
        return if (settings.current().enabled) engine.start() else null
    }
}
