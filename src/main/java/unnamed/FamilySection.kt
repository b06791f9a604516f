package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R

/**
 * The account's family (the plan snapshot's), with the labels of ActionDispatcher2 (kinds 10, 11)
 * and ConfirmDialogInvoker (kinds 4 to 7), which the first commit compiles: the members, which the owner may remove and a member may
 * leave; the pending invitations, to resend or cancel; an email to invite; the last invitation's offer.
 */
@Composable
fun FamilySection(family: Family, account: SignedIn, state: AccountCloudState, viewModel: AccountViewModel) {
    var email by remember { mutableStateOf("") }
    // The first commit's references (DispatchLambda4 cases 3 to 5): FamilyUpdateCoroutine's modes on the view model.
    val invite = reference<String>(viewModel, 3)
    val removeMember = reference<String>(viewModel, 4)
    val cancelInvitation = reference<String>(viewModel, 5)
    val owner = family.role == "owner"
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(stringResource(R.string.account_family_heading), style = MaterialTheme.typography.titleSmall)
        for (member in family.memberList) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text((member.email ?: member.userId) + " · " + member.role, Modifier.weight(1f))
                if (owner && member.userId != account.userId) {
                    TextButton({ removeMember(member.userId) }, enabled = !state.busy, content = confirmLabel(5))
                }
            }
        }
        for (invitation in family.invitations) {
            Text(stringResource(R.string.account_family_invited, invitation.email, formatTime(invitation.expiresAt)))
            Row {
                TextButton({ invite(invitation.email) }, enabled = !state.busy) { Text(stringResource(R.string.account_family_resend)) }
                TextButton({ cancelInvitation(invitation.invitationId) }, enabled = !state.busy, content = confirmLabel(6))
            }
        }
        if (owner) {
            OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), singleLine = true,
                label = textLabel(10), placeholder = textLabel(11))
            TextButton({ invite(email); email = "" }, enabled = !state.busy && email.isNotBlank(), content = confirmLabel(7))
        } else {
            TextButton(leaveFamily(viewModel), enabled = !state.busy, content = confirmLabel(4))
        }
        state.lastInvite?.let { offer ->
            Text(stringResource(if (offer.emailed) R.string.account_family_offer_emailed else R.string.account_family_offer_link,
                offer.email, formatTime(offer.expiresAt), offer.acceptUrl))
        }
        if (state.result == ActionResult.FAMILY_FAILED) Text(stringResource(R.string.account_family_failed), color = MaterialTheme.colorScheme.error)
    }
}

/** The family leave as the account screen hands it on: ReferenceInvoker's kind 0, bound to [viewModel]. */
@Suppress("UNCHECKED_CAST")
private fun leaveFamily(viewModel: AccountViewModel) =
    ReferenceInvoker(0, viewModel, AccountViewModel::class.java, "leaveFamily", "leaveFamily()V", 0, 0) as () -> Unit
