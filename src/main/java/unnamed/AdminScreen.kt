/*
 * Renders the admin console from the view model's state flow, re-composing on each new state, and
 * sends every user action back to the view model. A header, any error and the capability gate come
 * first; then the section chips; then one pane picked in priority order: a pending confirmation, a
 * user's details, the settings form, an item's details, or the searchable list. Local inputs are
 * remembered per shown object, so opening another user, request or form starts them empty or from
 * that object's values. Error kinds become messages through errorText.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** The admin console's route (Settings' admin row opens it; ScreenRoute's token "admin"). */
@Serializable
object AdminRoute

/**
 * The admin console over IconSyncViewModel: the overview with the team's two-step summary, the sections'
 * lists (a section chosen: DispatchLambda4 case 7; the users' search and status filter: cases 8 and 9), a user's
 * details (case 6) with Mapper's two-step details and their reset, suspend, reinstate and delete; a support
 * request's reply and view session; the promotions' and the settings' forms (JsonFieldSupplier's fields,
 * FormSubmitAction); the confirmation UserSuspensionPrompt asks for, in place. Its labels are the first
 * commit's compiled ones (ActionDispatcher2's and ConfirmDialogInvoker's kinds).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdminScreen(padding: PaddingValues, viewModel: IconSyncViewModel = graphViewModel()) {
    val state by viewModel.state.collectAsState()
    Column(
        Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ProvideTextStyle(MaterialTheme.typography.headlineSmall, textLabel(25))
        state.error?.let {
            ProvideTextStyle(MaterialTheme.typography.titleMedium, textLabel(24))
            Text(stringResource(errorText(it)), color = MaterialTheme.colorScheme.error)
        }
        if (state.lastAction == "user.delete") Text(stringResource(R.string.admin_user_deleted))
        // Without capabilities the column ends here, so no role, stats, refresh, sections or list
        // are shown.
        val capabilities = state.capabilities ?: return@Column
        Text(stringResource(if (capabilities.role == AdminRole.SUPERADMIN) R.string.admin_role_superadmin else R.string.admin_role_admin))
        state.stats?.let { stats ->
            Text(stringResource(R.string.admin_overview, stats.usersCount, stats.openSupport, stats.openReports, stats.activePacks, stats.failedJobs))
            Mapper.showTwoStepSummary(stats.team, currentComposer, 0)
        }
        TextButton(viewModel::refresh, content = confirmLabel(25))
        // Built once per composition and shared by every chip below; calling it with a section
        // selects that section.
        val chooseSection = reference<AdminSection>(viewModel, 7)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (section in AdminSection.entries) {
                // The label is looked up by the section's ordinal, and the chip shows as selected
                // when it matches the current request.
                FilterChip(state.request == section, { chooseSection(section) }, { Text(stringResource(SECTION_LABELS[section.ordinal])) })
            }
        }
        val confirm = state.pendingCase
        val user = state.config
        val detail = state.payload
        // The first true branch wins: a pending confirmation hides the user detail, a user detail
        // hides the settings form, and the settings section ignores any open payload.
        when {
            confirm != null -> ConfirmContent(confirm, viewModel::confirm, viewModel::cancelConfirm)
            user != null -> {
                TextButton(viewModel::closeDetail) { Text(stringResource(R.string.admin_back)) }
                UserDetail(user, state, viewModel)
            }
            // Settings come from the first item's raw object; with no items nothing is drawn.
            state.request == AdminSection.SETTINGS -> (state.items.firstOrNull() as ListItem?)?.let { SettingsForm(it.raw, viewModel) }
            detail != null -> {
                TextButton(viewModel::closeDetail) { Text(stringResource(R.string.admin_back)) }
                when (state.request) {
                    AdminSection.SUPPORT -> SupportDetail(detail, state, viewModel)
                    AdminSection.PROMOTIONS -> PromotionForm(detail, viewModel)
                    else -> for ((key, value) in detail) Text("$key: $value")
                }
            }
            else -> {
                // Each keystroke stores the query and then reloads the current section, so the
                // list follows the text as it is typed.
                OutlinedTextField(state.searchQuery, { text -> reference<String>(viewModel, 8)(text); viewModel.handleRequest(state.request) },
                    Modifier.fillMaxWidth(), label = textLabel(27), singleLine = true)
                if (state.request == AdminSection.USERS) {
                    // A missing filter is passed as the empty string.
                    Mapper.showFilterChips(state.userFilter ?: "", reference<String>(viewModel, 9), currentComposer, 0)
                }
                // The empty message waits until loading ends, so it does not flash while items are
                // being fetched.
                if (state.items.isEmpty() && !state.isLoading) Text(stringResource(R.string.admin_list_empty))
                for (item in state.items) {
                    // Smart-casts the item to ListItem for the rest of the loop.
                    item as ListItem
                    Column(Modifier.fillMaxWidth().clickable { viewModel.open(item) }.padding(vertical = 4.dp)) {
                        // Null parts are dropped before joining; for example primary "ann" with
                        // status "active" gives "ann · active", and with no status just "ann".
                        Text(listOfNotNull(item.primary, item.status).joinToString(" · "))
                        item.secondary?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        if (state.request == AdminSection.USERS) Mapper.showMfaStatus(item.raw, currentComposer, 0)
                    }
                }
                // A new promotion starts from the form's defaults.
                if (state.request == AdminSection.PROMOTIONS) PromotionForm(JsonObject(emptyMap()), viewModel)
            }
        }
    }
}

/**
 * Shows one user's details, the two-step reset entry, the suspend or reinstate button and the
 * inline delete form with its required reason.
 */
@Composable
private fun UserDetail(user: JsonObject, state: IconSyncState, viewModel: IconSyncViewModel) {
    // Keyed on the user, so the reason and both flags reset when another user is opened.
    var reason by remember(user) { mutableStateOf("") }
    var deleting by remember(user) { mutableStateOf(false) }
    var resetting by remember(user) { mutableStateOf(false) }
    Text(ApiClient.getString("email", user), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(R.string.admin_user_status, ApiClient.getString("status", user), ApiClient.getString("plan", user)))
    // The signed-in user's id, or null when there is none; it is passed with the capabilities to
    // the two-step details.
    val me = state.user?.let { ApiClient.getString("user_id", it) }
    Mapper.showTwoStepDetails(user, state.capabilities, me, currentComposer, 0)
    // The reset entry appears only when parseTwoStep gives a non-null result whose a is true.
    if (Mapper.parseTwoStep(user)?.a == true) TextButton({ resetting = true }) { Text(stringResource(R.string.admin_reset_title)) }
    // Closing the dialog also closes the detail, returning to the list.
    if (resetting) TwoStepResetDialog(user, state, viewModel) { resetting = false; viewModel.closeDetail() }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The same call serves both cases; only the label follows the user's current status.
        Button({ viewModel.askSuspension(user) }) {
            Text(stringResource(if (ApiClient.getString("status", user) == "suspended") R.string.admin_user_reinstate else R.string.admin_user_suspend))
        }
        TextButton({ deleting = true }) { Text(stringResource(R.string.admin_user_delete)) }
    }
    if (deleting) {
        // ResumableWork.runDeleteAccount sends the reason; the user is named in the confirmation.
        Text(stringResource(R.string.admin_user_delete_body, ApiClient.getString("email", user)))
        OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.admin_reason)) })
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Deletion needs a non-blank reason and is blocked while a retry is in progress.
            Button({ viewModel.deleteUser(ApiClient.getString("user_id", user), reason) }, enabled = reason.isNotBlank() && !state.isRetrying) {
                Text(stringResource(R.string.admin_user_delete_confirm))
            }
            // Cancel only hides the form; the typed reason stays until another user is opened.
            TextButton({ deleting = false }, content = confirmLabel(24))
        }
    }
}

/**
 * Shows a support request, its earlier reply if any, a reply box and the view session's start,
 * status or end.
 */
@Composable
private fun SupportDetail(request: JsonObject, state: IconSyncState, viewModel: IconSyncViewModel) {
    var reply by remember(request) { mutableStateOf("") }
    Text(listOf(ApiClient.getString("kind", request), ApiClient.getString("status", request), ApiClient.getString("contact_email", request)).joinToString(" · "),
        style = MaterialTheme.typography.titleMedium)
    Text(ApiClient.getString("body", request))
    // An empty stored reply is treated as no reply.
    ApiClient.getString("reply", request).takeIf { it.isNotEmpty() }?.let { Text(stringResource(R.string.support_reply, it)) }
    OutlinedTextField(reply, { reply = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.admin_support_reply)) })
    // Sending needs non-blank text and uses the request's id.
    Button({ viewModel.reply(ApiClient.getString("id", request), reply) }, enabled = reply.isNotBlank()) {
        Text(stringResource(R.string.admin_support_send))
    }
    // The view session: the user's saved configuration, for as long as the session lasts.
    val config = state.progress
    // No session data in the state means no session is running, so the start button is offered.
    if (config == null) {
        // Disabled while a submission runs, so a second start cannot be sent meanwhile.
        TextButton({ viewModel.startViewSession(ApiClient.getString("id", request)) }, enabled = !state.isSubmitting) {
            Text(stringResource(R.string.admin_view_session))
        }
    } else {
        // The target is the request's user.
        val until = runCatching { formatTime(java.time.Instant.parse(config.expiresAt).toEpochMilli()) }.getOrDefault(config.expiresAt)
        // Falls back to the session's target id when the request has no contact email.
        Text(stringResource(R.string.admin_view_session_until, ApiClient.getString("contact_email", request).ifEmpty { config.targetId }, until))
        val apps = config.savedBackup?.let { backupApps(it) }
        // With no saved backup the no-backup text is shown; otherwise the packages are joined, for
        // example two entries give "a, b".
        Text(if (apps == null) stringResource(R.string.admin_view_session_no_backup) else stringResource(R.string.admin_view_session_backup, apps.joinToString(", ")))
        TextButton(viewModel::endViewSession) { Text(stringResource(R.string.admin_view_session_end)) }
    }
}

/** The caged apps of a saved configuration (its entries' packages). */
private fun backupApps(backup: JsonObject): List<String> =
    ((backup["entries"] as? kotlinx.serialization.json.JsonArray).orEmpty()).mapNotNull { (it as? JsonObject)?.let { entry -> ApiClient.getString("packageName", entry) } }

/** A promotion's form: JsonFieldSupplier's fields 0 to 5, saved through FormSubmitAction kind 0. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PromotionForm(promotion: JsonObject, viewModel: IconSyncViewModel) {
    // Six string states are built once per promotion object, from fields 0 to 5 in order.
    val fields: List<MutableState<String>> = remember(promotion) { (0..5).map { JsonFieldSupplier(promotion, it.toByte()).invoke() as MutableState<String> } }
    // zip pairs fields and labels by position, so PROMOTION_LABELS must keep the same order as the
    // field indices.
    for ((field, label) in fields.zip(PROMOTION_LABELS)) {
        OutlinedTextField(field.value, { field.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) }, singleLine = true)
    }
    val save = { promotionJson: Any? -> viewModel.savePromotion(promotionJson as JsonObject) }
    // The original object and all six fields go to FormSubmitAction, which hands its result to
    // save; an empty object starts a new promotion.
    Button({ FormSubmitAction(promotion, save, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]).invoke() },
        content = confirmLabel(23))
}

/** The console's settings: JsonFieldSupplier's fields 6 to 8. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun SettingsForm(settings: JsonObject, viewModel: IconSyncViewModel) {
    // Three switch states are built once per settings object, from fields 6, 7 and 8.
    val fields: List<MutableState<Boolean>> = remember(settings) { (6..8).map { JsonFieldSupplier(settings, it.toByte()).invoke() as MutableState<Boolean> } }
    for ((field, label) in fields.zip(SETTINGS_LABELS)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(label), Modifier.weight(1f))
            Switch(field.value, { field.value = it })
        }
    }
    // The values are passed in field order, the same order as SETTINGS_LABELS.
    Button({ viewModel.saveSettings(settings, fields[0].value, fields[1].value, fields[2].value) }, content = confirmLabel(29))
}

/**
 * Asks for confirmation in place; the reason field, and the need to fill it, appear only when the
 * request has a reason field.
 */
@Composable
private fun ConfirmContent(request: ConfirmRequest, onConfirm: (String) -> Unit, onCancel: () -> Unit) {
    // Keyed on the request, so each new confirmation starts with an empty reason.
    var reason by remember(request) { mutableStateOf("") }
    Text(stringResource(request.titleRes), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(request.bodyRes, request.subject))
    if (request.reasonField != null) {
        OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.admin_reason)) })
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The confirm callback always gets the reason text, which stays empty when no field was
        // shown.
        Button({ onConfirm(reason) }, enabled = request.reasonField == null || reason.isNotBlank(), content = confirmLabel(22))
        TextButton(onCancel, content = confirmLabel(27))
    }
}

/**
 * Indexed by AdminSection ordinal, so this order follows the enum's declaration order.
 */
private val SECTION_LABELS = intArrayOf(R.string.admin_section_users, R.string.admin_section_support, R.string.admin_section_moderation,
    R.string.admin_section_audit, R.string.admin_section_jobs, R.string.admin_section_promotions, R.string.admin_section_settings)

private val PROMOTION_LABELS = listOf<Int>(R.string.admin_promotion_product, R.string.admin_promotion_placement, R.string.admin_promotion_starts,
    R.string.admin_promotion_ends, R.string.admin_promotion_min_version, R.string.admin_promotion_weight)

/**
 * In the order of fields 6, 7 and 8 and of saveSettings' three flags.
 */
private val SETTINGS_LABELS = listOf<Int>(R.string.admin_settings_packs, R.string.admin_settings_support, R.string.admin_settings_promotions)

/**
 * Maps each known error kind to its message; any other kind shows the generic unavailable text.
 */
private fun errorText(error: ApiError) = when (error) {
    ApiError.SIGNED_OUT -> R.string.admin_error_signed_out
    ApiError.FORBIDDEN -> R.string.admin_error_forbidden
    ApiError.STALE -> R.string.admin_error_stale
    ApiError.OUTCOME_UNKNOWN -> R.string.admin_error_outcome_unknown
    ApiError.INVALID_CODE -> R.string.admin_reset_wrong_code
    else -> R.string.admin_error_unavailable
}
