/*
 * Holds small function objects that Mapper's composable screens hand to the Compose runtime and to
 * Material widgets. Five of them are restart lambdas: they keep a screen's arguments and its
 * changed flags, and when the composer calls them again they call the same Mapper function with
 * the low bit of the flags set. The rest are content and event lambdas. A summary line and a chip
 * label draw text through Dialogs.text. A chip click hands its key to the filter setter. The
 * confirmation's dismissal, cancel button and list each take the picked publisher's MutableState.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.lordalin.netcage.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.serialization.json.JsonObject;

/*
 * The lambdas Mapper's compiled screens build that the first commit does not hold: each screen's restart
 * lambda (its call again, as the composer asks for it), the team's two-step summary card, the filter chips'
 * click and label, and the blocked publishers' list, confirmation and dismissal.
 */

/** The team's two-step summary again (kind 0 and 1 alike). */
final class xc implements Function2 {
    /**
     * Captured at the original call, so the restart replays exactly the list and flags that call
     * received.
     */
    private final List accounts;
    private final int changed;

    xc(List accounts, int changed, byte kind) {
        this.accounts = accounts;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Setting bit 0 of the captured flags marks the call as forced, so the restarted summary
        // runs its body instead of skipping. For example, captured flags of 4 become 5.
        Mapper.showTwoStepSummary(accounts, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** The summary card's text: how many of the team have no two-step sign-in. */
final class yc implements Function3 {
    private final int withoutTwoStep;
    private final List accounts;

    yc(byte kind, int withoutTwoStep, List accounts) {
        this.withoutTwoStep = withoutTwoStep;
        this.accounts = accounts;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // shouldExecute receives a bit test on the changed flags and the force bit. When it
        // answers false, the composer keeps the card's last output by skipping to the end of the
        // group.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // The format gets two arguments in this order: the count without two-step, then the
            // team size. With 3 such accounts in a list of 10, admin_two_step_team is filled with
            // 3 and then 10. The size is read at each run, from the list captured here.
            Dialogs.text(Strings2.format(R.string.admin_two_step_team, new Object[] {withoutTwoStep, accounts.size()}, composer),
                    PaddingModifiers.padding(androidx.compose.ui.Modifier.Companion, 12.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 262140);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/** A user's two-step status again. */
final class ad implements Function2 {
    private final JsonObject user;
    private final int changed;

    ad(JsonObject user, int changed, byte kind) {
        this.user = user;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Replays the user object with the force bit added, so the status row recomposes from the
        // same JsonObject.
        Mapper.showMfaStatus(user, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** A user's two-step details again. */
final class zc implements Function2 {
    private final JsonObject user;
    private final AdminCapabilities capabilities;
    private final String currentAdminUserId;
    private final int changed;

    zc(JsonObject user, AdminCapabilities capabilities, String currentAdminUserId, int changed, byte kind) {
        this.user = user;
        this.capabilities = capabilities;
        this.currentAdminUserId = currentAdminUserId;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // All three captured values go back in their original order; only the flags change,
        // gaining the force bit.
        Mapper.showTwoStepDetails(user, capabilities, currentAdminUserId, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** The blocked publishers' list again. */
final class he0 implements Function2 {
    private final List entries;
    private final boolean showError;
    private final Function1 onBlock;
    private final Function0 bottomContent;
    private final int changed;

    he0(List entries, boolean showError, Function1 onBlock, Function0 bottomContent, int changed) {
        this.entries = entries;
        this.showError = showError;
        this.onBlock = onBlock;
        this.bottomContent = bottomContent;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Both callbacks are passed through as captured, so the restarted list keeps the same
        // block handler and bottom content.
        Mapper.showSwitchList(entries, showError, onBlock, bottomContent, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}

/** Kind 13: the blocked publishers' screen again; kind 5: the users' filter chips again. */
final class s7 implements Function2 {
    private final Object first;
    private final Object second;
    private final int changed;
    private final byte kind;

    s7(Object first, Object second, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // Only kind 13 takes the screen path; every other kind is treated as the chips. In that
        // case first must be the selected key String and second the setter, or the casts throw
        // ClassCastException.
        if (kind == 13) {
            Mapper.showSwitchListScreen((Function0) first, (BlockedPublishersViewModel) second, (Composer) composer, changed | 1);
        } else {
            Mapper.showFilterChips((String) first, (Function1) second, (Composer) composer, changed | 1);
        }
        return Unit.INSTANCE;
    }
}

/** A filter chip's click: its key to the filter's setter. */
final class oc implements Function0 {
    private final Function1 setFilter;
    private final String key;

    oc(Function1 setFilter, String key, byte kind) {
        this.setFilter = setFilter;
        this.key = key;
    }

    @Override
    public Object invoke() {
        // Whatever the setter returns is discarded; the click always yields Unit.
        setFilter.invoke(key);
        return Unit.INSTANCE;
    }
}

/** A chip's label. */
final class o6 implements Function2 {
    private final int label;

    o6(int label, byte kind) {
        this.label = label;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When the composer reports nothing to redo, the label is skipped. Otherwise the text is
        // resolved from the resource id through Strings2.get at composition time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Dialogs.text(Strings2.get(composer, label), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/** The confirmation's dismissal: no publisher picked. */
final class u5 implements Function0 {
    private final MutableState picked;

    u5(MutableState picked, byte kind) {
        this.picked = picked;
    }

    @Override
    public Object invoke() {
        // Writing null into the state, rather than closing anything directly, lets each composable
        // that reads picked recompose with no publisher.
        picked.setValue(null);
        return Unit.INSTANCE;
    }
}

/** The confirmation's cancel button. */
final class v5 implements Function2 {
    private final MutableState picked;

    v5(MutableState picked, byte kind) {
        this.picked = picked;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Passes 0 as the changed flags, so the cancel button gets no skip hints from here and
        // decides from its own inputs each time.
        BlockedPublishersContent.cancel(picked, (Composer) composerArg, 0);
        return Unit.INSTANCE;
    }
}

/** The blocked publishers' list under the bar. */
final class ge0 implements Function3 {
    private final boolean showError;
    private final List entries;
    private final MutableState picked;

    ge0(boolean showError, List entries, MutableState picked) {
        this.showError = showError;
        this.entries = entries;
        this.picked = picked;
    }

    @Override
    public Object invoke(Object padding, Object composerArg, Object changedArg) {
        // The list is drawn from the captured error flag, entries and picked state, with 0 flags.
        // The Scaffold's padding argument takes no part in the call.
        BlockedPublishersContent.list(showError, entries, picked, (Composer) composerArg, 0);
        return Unit.INSTANCE;
    }
}
