package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordalin.netcage.domain.model.Schedule
import com.lordalin.netcage.util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A schedule as the list shows it: with the label of the app or profile it cages. */
data class ScheduleEntry(@JvmField val schedule: Schedule, @JvmField val label: String)

/**
 * The Schedules screen (MiscHelpers.SchedulesScreen reads it): the stored windows, and [schedules], what a window can
 * cage (the profiles, then the installed apps), which the editor is given with the screen's [advice] and
 * [adminUnlocked]; nothing in the first commit sets those two.
 */
data class SchedulesState(
    @JvmField val entries: List<ScheduleEntry> = emptyList(),
    @JvmField val schedules: List<ScheduleTargetOption> = emptyList(),
    @JvmField val adminUnlocked: Boolean = false,
    @JvmField val advice: List<String> = emptyList(),
)

/**
 * The view model of SchedulesRoute: the `schedule` rows with their targets' labels; each change
 * is stored, then the plan is applied again, which arms the deadline of the next window's start or end.
 */
class SchedulesViewModel(
    private val repository: ScheduleRepository,
    private val apps: AppRepository,
    rules: RuleRepository,
    private val policyWriter: PolicyWriter,
) : ViewModel() {
    @JvmField
    val state: StateFlow<SchedulesState> = combine(repository.observeSchedules(), apps.apps, rules.observeAll()) { schedules, _, profiles ->
        val installed = apps.installed().sortedWith(compareBy({ it.isSystemApp }, { it.label.lowercase() }))
        val targets = profiles.map { ScheduleTargetOption(it.id, null, it.name) } +
            installed.map { ScheduleTargetOption(null, it.packageName, it.label) }
        val profileNames = profiles.associate { it.id to it.name }
        val appLabels = installed.associate { it.packageName to it.label }
        SchedulesState(schedules.map { ScheduleEntry(it, labelOf(it, profileNames, appLabels)) }, targets)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SchedulesState())

    init {
        viewModelScope.launch { if (apps.installed().isEmpty()) apps.loadApps() }
    }

    fun setEnabled(id: Long, enabled: Boolean) = change { repository.setEnabled(id, enabled) }

    fun delete(id: Long) = change { repository.delete(id) }

    fun save(schedule: Schedule) = change { repository.save(schedule) }

    private fun change(block: suspend () -> Unit) {
        viewModelScope.launch(repository.dispatcher) {
            try {
                block()
                policyWriter.applyAll()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.warn(e, "schedule change failed")
            }
        }
    }

    private fun labelOf(schedule: Schedule, profiles: Map<Long, String>, apps: Map<String, String>): String =
        schedule.profileId?.let { profiles[it] } ?: schedule.packageName?.let { apps[it] ?: it } ?: ""
}
