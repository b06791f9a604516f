@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lordalin.netcage.R
import unnamed.MfaUiHelpersLibraryParts.Callback0
import unnamed.MfaUiHelpersLibraryParts.Callback1

// What MfaUiHelpers' two-step sections and schedule queries name and the first commit doesn't hold: the sections'
// contents (their bodies are not in the first commit), the restart lambdas that call a section again, the code
// field's input handler, and the schedule's boundary values.
object MfaUiHelpersAppParts {
    /** A code field's supporting line (kind 2). */
    class SupportingText(private val text: String, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
        private val body: @Composable () -> Unit = { Text(text) }

        override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
    }

    /** A field's label from a string resource (kind 5). */
    class ResourceLabel(private val labelRes: Int, @Suppress("unused") private val kind: Byte) : (Composer, Int) -> Unit {
        private val body: @Composable () -> Unit = { Text(stringResource(labelRes)) }

        override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
    }

    /** The typed code into [onValueChange]; a code from the authenticator keeps its digits only, a recovery code ([textMode]) stays as typed. */
    class CodeInputHandler(private val textMode: Boolean, private val onValueChange: Callback1) : Callback1 {
        override fun invoke(value: Any?): Any? = onValueChange.invoke(if (textMode) value else (value as String).filter(Char::isDigit))
    }

    /** A click that the disabled sign-in marker never sends (kind 23). */
    class TaggedCallback(@Suppress("unused") private val kind: Byte) : Callback0 {
        override fun invoke(): Any = Unit
    }

    /**
     * A section card's content: its title, its note and then [content]; or (kind 3) the sign-ins section's content: a row
     * each, and signing the others out while [count] other sessions are active.
     */
    class SectionContent private constructor(
        private val titleRes: Int, private val noteRes: Int?, private val content: ComposableBlock?, private val state: MfaUiState?,
        private val count: Int, private val callbacks: MfaViewModel?,
    ) : (Composer, Int) -> Unit {
        constructor(titleRes: Int, noteRes: Int?, content: ComposableBlock) : this(titleRes, noteRes, content, null, 0, null)

        constructor(state: MfaUiState, count: Int, callbacks: MfaViewModel, @Suppress("UNUSED_PARAMETER") kind: Byte) : this(0, null, null, state, count, callbacks)

        private val body: @Composable () -> Unit = {
            if (state == null) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(titleRes), style = MaterialTheme.typography.titleMedium)
                    if (noteRes != null) Text(stringResource(noteRes), style = MaterialTheme.typography.bodySmall)
                    composableContent<@Composable () -> Unit>(content!!)()
                }
            } else {
                for (signIn in state.signIns) MfaUiHelpers.signInRow(signIn, currentComposer, 0)
                if (count > 0) TextButton(callbacks!!::signOutOthers, content = actionLabel(15))
            }
        }

        override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
    }

    /** The recovery-codes card's content: leave the step, or make new codes (in [replacing], set up a new authenticator). */
    class CodesContent(
        private val replacing: Boolean, @Suppress("unused") private val hasCodes: Boolean, @Suppress("unused") private val input: MutableState<*>,
        @Suppress("unused") private val state: MfaUiState, private val callbacks: MfaViewModel,
    ) : (Composer, Int) -> Unit {
        private val body: @Composable () -> Unit = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(callbacks::closeStep, content = actionLabel(10))
                if (replacing) Button(callbacks::startSetup, content = actionLabel(3)) else Button(callbacks::replaceCodes, content = actionLabel(8))
            }
        }

        override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
    }

    /** The remembered devices' content: a row each (forgotten by DispatchLambda2 kind 5), and forgetting them all. */
    class TrustedDevicesContent(
        private val state: MfaUiState, private val callbacks: MfaViewModel, @Suppress("unused") private val flagState: MutableState<*>,
        @Suppress("unused") private val textState: MutableState<*>,
    ) : (Composer, Int) -> Unit {
        private val body: @Composable () -> Unit = {
            for (device in state.trustedDevices) {
                val forget = object : Callback0 {
                    override fun invoke(): Any? = DispatchLambda2(callbacks, device, 5).invoke()
                }
                MfaUiHelpers.trustedDeviceRow(device, state.busy, forget, currentComposer, 0)
            }
            if (state.trustedDevices.isNotEmpty()) TextButton(callbacks::forgetAllDevices, content = actionLabel(11))
        }

        override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
    }

    /** The on card's content: since when, whether this device is remembered, a request in flight, and new codes ([onAction]). */
    class EnabledContent(private val codes: MfaStatus, private val detail: String?, private val busy: Boolean, private val onAction: Callback1) :
        (Composer, Int) -> Unit {
        private val body: @Composable () -> Unit = {
            if (detail != null) MfaUiHelpers.labeledValueRow(R.string.mfa_added, detail, currentComposer, 0)
            if (codes.trusted) Text(stringResource(R.string.mfa_how_remembered), style = MaterialTheme.typography.bodySmall)
            if (busy) CircularProgressIndicator()
            TextButton({ onAction.invoke(MfaMode.NEW_CODES) }, content = actionLabel(7))
        }

        override fun invoke(composer: Composer, changed: Int) = runComposable(body, composer, changed)
    }

    /** A sign-in row's marker, filled for this session; or (with its flags) the row's restart. */
    class SignInRowParts private constructor(private val signIn: RecentSignIn, private val changed: Int, private val restart: Boolean) : (Composer, Int) -> Unit {
        constructor(signIn: RecentSignIn) : this(signIn, 0, false)

        constructor(signIn: RecentSignIn, changed: Int) : this(signIn, changed, true)

        private val marker: @Composable () -> Unit = {
            val colors = MaterialTheme.colorScheme
            Box(Modifier.size(12.dp).background(if (signIn.current) colors.primary else colors.outline, CircleShape))
        }

        override fun invoke(composer: Composer, force: Int) =
            if (restart) MfaUiHelpers.signInRow(signIn, composer, updateChangedFlags(changed or 1)) else runComposable(marker, composer, force)
    }

    class CodeFieldRestarter(
        private val value: String, private val onValueChange: Callback1, private val labelRes: Int, private val textMode: Boolean,
        private val errorText: String?, private val supporting: Int?, private val changed: Int, private val defaults: Int,
    ) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) =
            MfaUiHelpers.codeField(value, onValueChange, labelRes, textMode, errorText, supporting, composer, updateChangedFlags(changed or 1), defaults)
    }

    class LabeledValueRestarter(private val labelRes: Int, private val value: String, private val changed: Int, @Suppress("unused") private val kind: Byte) :
        (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = MfaUiHelpers.labeledValueRow(labelRes, value, composer, updateChangedFlags(changed or 1))
    }

    class CodesRestarter(
        private val state: MfaUiState, private val mode: MfaMode, private val callbacks: MfaViewModel, private val changed: Int,
        @Suppress("unused") private val kind: Byte,
    ) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = MfaUiHelpers.codesSection(state, mode, callbacks, composer, updateChangedFlags(changed or 1))
    }

    class SectionCardRestarter(private val titleRes: Int, private val noteRes: Int?, private val content: ComposableBlock, private val changed: Int) :
        (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = MfaUiHelpers.sectionCard(titleRes, noteRes, content, composer, updateChangedFlags(changed or 1))
    }

    /** Kind 0 the remembered devices' section, 1 the sign-ins'. */
    class SectionRestarter(private val state: MfaUiState, private val callbacks: MfaViewModel, private val changed: Int, private val kind: Byte) :
        (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = when (kind.toInt()) {
            0 -> MfaUiHelpers.trustedDevicesSection(state, callbacks, composer, updateChangedFlags(changed or 1))
            else -> MfaUiHelpers.signInsSection(state, callbacks, composer, updateChangedFlags(changed or 1))
        }
    }

    class TrustedDeviceRestarter(
        private val device: TrustedDevice, private val busy: Boolean, private val onRemove: Callback0, private val changed: Int,
        @Suppress("unused") private val kind: Byte,
    ) : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = MfaUiHelpers.trustedDeviceRow(device, busy, onRemove, composer, updateChangedFlags(changed or 1))
    }

    class EnabledRestarter(private val codes: MfaStatus, private val detail: String?, private val busy: Boolean, private val onAction: Callback1, private val changed: Int) :
        (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, force: Int) = MfaUiHelpers.mfaEnabledSection(codes, detail, busy, onAction, composer, updateChangedFlags(changed or 1))
    }

    /** Which end of a window a wall-clock time is: an ambiguous start takes the earlier instant, an end the later one. */
    enum class Boundary { START, END }

    /** A window opens at [time]. */
    class ScheduleStart(@JvmField val time: Long)

    /** A window closes at [time]. */
    class ScheduleEnd(@JvmField val time: Long)
}
