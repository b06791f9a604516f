package unnamed

import com.lordalin.netcage.R
import java.time.LocalDate
import java.time.ZoneId

/** The network a usage query reads, in NetworkUsageReader's order: Wi-Fi (type 1), then mobile (type 0). */
enum class Scope { WIFI, MOBILE }

/** The detail's usage windows, in the order UsageStatsSection shows them; [days] back from now, 0 from today's start. */
enum class UsageWindow(val days: Int) {
    TODAY(0), SEVEN_DAYS(7), THIRTY_DAYS(30);

    fun start(now: Long): Long =
        if (days == 0) LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() else now - days * 86_400_000L
}

/** A usage amount: the bytes counted, or unavailable when the stats could not be read. */
sealed interface UsageValue

data class UsageBytes(@JvmField val bytes: Long) : UsageValue

data object UsageUnavailable : UsageValue

/** One window's usage: [first] on Wi-Fi, [second] on mobile data. */
data class UsageEntry(@JvmField val first: UsageValue, @JvmField val second: UsageValue)

/**
 * The detail's data usage (AppDetailContentKt's `usageStatsState`): each window's usage, and the other
 * packages that share the app's UID, whose traffic is counted with it.
 */
data class BlockSchedule(@JvmField val usageByWindow: Map<UsageWindow, UsageEntry>, @JvmField val sharedUidPackages: List<String>)

/** The unit labels formatDataUsage scales through, from kilobytes up. */
object ByteUnits {
    @JvmField
    val units = listOf(R.string.bytes_unit_kb, R.string.bytes_unit_mb, R.string.bytes_unit_gb, R.string.bytes_unit_tb)
}

/** Data usage per app through [reader], for the apps [appCatalog] read; the 7 days' counts by package are dd.kt's loadCountsByPackage. */
class CountsLoader(private val reader: NetworkUsageReader, val appCatalog: AppRepository) {
    /** Whether usage can be read: the user gave usage access. */
    val featureGate = UsageAccessGate(reader)

    /** The last 7 days' Wi-Fi and mobile bytes per UID. */
    fun loadCounts(): Map<Int, Long> = loadCounts(UsageWindow.SEVEN_DAYS)

    /** Wi-Fi and mobile bytes per UID since [window]'s start; a network that can't be read counts nothing. */
    private fun loadCounts(window: UsageWindow): Map<Int, Long> {
        val now = System.currentTimeMillis()
        val counts = HashMap<Int, Long>()
        for (scope in Scope.entries) {
            (reader.queryUsageByUid(scope, window.start(now), now) as? Map<*, *>)?.forEach { (uid, bytes) ->
                counts.merge(uid as Int, bytes as Long, Long::plus)
            }
        }
        return counts
    }

    /** The detail's usage of [app] for each window and network; null without usage access. */
    fun loadDetail(app: InstalledApp): BlockSchedule? {
        if (!reader.hasUsageStatsPermission()) return null
        val now = System.currentTimeMillis()
        val windows = UsageWindow.entries.associateWith { window ->
            val (wifi, mobile) = Scope.entries.map { scope ->
                (reader.queryUsageByUid(scope, window.start(now), now) as? Map<*, *>)
                    ?.let { UsageBytes(it[app.uid] as Long? ?: 0L) } ?: UsageUnavailable
            }
            UsageEntry(wifi, mobile)
        }
        val shared = appCatalog.installed().filter { it.uid == app.uid && it.packageName != app.packageName }.map { it.packageName }
        return BlockSchedule(windows, shared)
    }
}

/** The usage feature's gate: open once the user gave usage access. */
class UsageAccessGate(private val reader: NetworkUsageReader) {
    fun isEnabled(): Boolean = reader.hasUsageStatsPermission()
}

/** The installed apps as loadCountsByPackage reads them. */
fun AppRepository.snapshot(): List<InstalledApp> = installed()

fun appsOf(apps: List<InstalledApp>): List<InstalledApp> = apps
