/*
 * A no-argument action that builds a ConfirmRequest to suspend or reinstate a user and passes it
 * to onConfirm. The suspended flag chooses both the title and body string resources. It also
 * decides whether the request carries a reason key. The request payload pairs user_id with
 * expected_revision.
 */
package unnamed;

import com.lordalin.netcage.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserSuspensionPrompt implements Function0 {
    public final Function1 onConfirm;
    public final String operation;
    public final boolean suspended;
    public final String displayName;
    public final String userId;
    public final long revision;

    public UserSuspensionPrompt(Function1 onConfirm, String operation, boolean suspended, String displayName, String userId, long revision) {
        this.onConfirm = onConfirm;
        this.operation = operation;
        this.suspended = suspended;
        this.displayName = displayName;
        this.userId = userId;
        this.revision = revision;
    }

    @Override
    public final Object invoke() {
        int titleRes;
        int bodyRes;
        // true selects the reinstate title and body, and false selects the suspend title and body.
        boolean suspended = this.suspended;
        if (suspended) {
            titleRes = R.string.admin_user_reinstate_title;
        } else {
            titleRes = R.string.admin_user_suspend_title;
        }
        if (suspended) {
            bodyRes = R.string.admin_user_reinstate_body;
        } else {
            bodyRes = R.string.admin_user_suspend_body;
        }
        // Only a suspension asks for a reason
        ConfirmRequest request = new ConfirmRequest(this.operation, titleRes, bodyRes, this.displayName, this.userId, JsonFields.objectOf(new Pair[]{new Pair("user_id", this.userId), new Pair("expected_revision", Long.valueOf(this.revision))}), suspended ? null : "reason", null, 896);
        Function1 onConfirm = this.onConfirm;
        onConfirm.invoke(request);
        return Unit.INSTANCE;
    }
}
