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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
 * The admin console (J39): the overview, the sections' lists, a user's or a support request's
 * details with their actions, and the confirmation UserSuspensionPrompt asks for, shown in place.
 * Its labels are the first commit's compiled ones (ActionDispatcher2's and ConfirmDialogInvoker's
 * kinds); the rest of its compiled console sits in merged files that stay out (Mapper).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdminScreen(padding: PaddingValues, viewModel: AdminViewModel = graphViewModel()) {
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
        if (state.done) Text(stringResource(R.string.admin_user_deleted))
        val capabilities = state.capabilities ?: return@Column
        Text(stringResource(if (capabilities.role == AdminRole.SUPERADMIN) R.string.admin_role_superadmin else R.string.admin_role_admin))
        state.stats?.let { stats ->
            Text(stringResource(R.string.admin_overview, stats.usersCount, stats.openSupport, stats.openReports, stats.activePacks, stats.failedJobs))
        }
        TextButton(viewModel::refresh, content = confirmLabel(25))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (section in AdminSection.entries) {
                FilterChip(state.section == section, { viewModel.open(section) }, { Text(stringResource(SECTION_LABELS[section.ordinal])) })
            }
        }
        val confirm = state.confirm
        val detail = state.detail
        if (confirm != null) {
            ConfirmContent(confirm, viewModel::confirm, viewModel::cancelConfirm)
        } else if (detail != null) {
            TextButton(viewModel::closeDetail) { Text(stringResource(R.string.admin_back)) }
            when (state.section) {
                AdminSection.USERS -> UserDetail(detail, viewModel)
                AdminSection.SUPPORT -> SupportDetail(detail, viewModel)
                else -> for ((key, value) in detail) Text("$key: $value")
            }
        } else {
            if (state.section == AdminSection.USERS) {
                OutlinedTextField(state.search, viewModel::search, Modifier.fillMaxWidth(), label = textLabel(27), singleLine = true)
            }
            if (state.items.isEmpty() && !state.loading) Text(stringResource(R.string.admin_list_empty))
            for (item in state.items) {
                Column(Modifier.fillMaxWidth().clickable { viewModel.openDetail(item) }.padding(vertical = 4.dp)) {
                    Text(listOfNotNull(item.primary, item.status).joinToString(" · "))
                    item.secondary?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}

@Composable
private fun UserDetail(user: JsonObject, viewModel: AdminViewModel) {
    var reason by remember(user) { mutableStateOf("") }
    var deleting by remember(user) { mutableStateOf(false) }
    Text(ApiClient.getString("email", user), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(R.string.admin_user_status, ApiClient.getString("status", user), ApiClient.getString("plan", user)))
    Text(stringResource(if (ApiClient.getBoolean("two_step", user)) R.string.admin_status_mfa_on else R.string.admin_status_mfa_off))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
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
            Button({ viewModel.deleteUser(ApiClient.getString("user_id", user), reason) }, enabled = reason.isNotBlank()) {
                Text(stringResource(R.string.admin_user_delete_confirm))
            }
            TextButton({ deleting = false }, content = confirmLabel(24))
        }
    }
}

@Composable
private fun SupportDetail(request: JsonObject, viewModel: AdminViewModel) {
    var reply by remember(request) { mutableStateOf("") }
    Text(listOf(ApiClient.getString("kind", request), ApiClient.getString("status", request), ApiClient.getString("contact_email", request)).joinToString(" · "),
        style = MaterialTheme.typography.titleMedium)
    Text(ApiClient.getString("body", request))
    ApiClient.getString("reply", request).takeIf { it.isNotEmpty() }?.let { Text(stringResource(R.string.support_reply, it)) }
    OutlinedTextField(reply, { reply = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.admin_support_reply)) })
    Button({ viewModel.reply(ApiClient.getString("id", request), reply) }, enabled = reply.isNotBlank()) {
        Text(stringResource(R.string.admin_support_send))
    }
}

@Composable
private fun ConfirmContent(request: ConfirmRequest, onConfirm: (String) -> Unit, onCancel: () -> Unit) {
    var reason by remember(request) { mutableStateOf("") }
    Text(stringResource(request.titleRes), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(request.bodyRes, request.subject))
    if (request.reasonField != null) {
        OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.admin_reason)) })
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button({ onConfirm(reason) }, enabled = request.reasonField == null || reason.isNotBlank(), content = confirmLabel(22))
        TextButton(onCancel, content = confirmLabel(27))
    }
}

private val SECTION_LABELS = intArrayOf(R.string.admin_section_users, R.string.admin_section_support, R.string.admin_section_moderation,
    R.string.admin_section_audit, R.string.admin_section_jobs, R.string.admin_section_promotions, R.string.admin_section_settings)

private fun errorText(error: ApiError) = when (error) {
    ApiError.SIGNED_OUT -> R.string.admin_error_signed_out
    ApiError.FORBIDDEN -> R.string.admin_error_forbidden
    ApiError.STALE -> R.string.admin_error_stale
    ApiError.OUTCOME_UNKNOWN -> R.string.admin_error_outcome_unknown
    else -> R.string.admin_error_unavailable
}
