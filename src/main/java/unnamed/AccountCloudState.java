/*
 * Holds one immutable snapshot of account and cloud data: the session, an optional plan, version
 * and pack lists each with a cursor string, a device-model map, this device's id, loading, busy
 * and error flags, and the last invite and action result with its argument. The first instance
 * comes from the mask constructor, which keeps the given or signed-out session and sets every
 * collection empty and every other field null or false. Later instances come from copy, which
 * takes a bitmask choosing which fields keep the source's values. equals, hashCode and toString
 * cover the fourteen constructor fields, while pub and pri are always null and appear in none of
 * them.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountCloudState {
    public final SessionState account;
    public final PlanSnapshot plan;

    public final List versions;
    public final String versionCursor;
    public final Map deviceModels;
    public final String thisDeviceId;
    public final List packs;
    public final String packCursor;
    /**
     * The three flags are independent, so nothing here stops loading, busy and error from all
     * being true at once.
     */
    public final boolean loading;
    public final boolean busy;
    public final boolean error;
    public final FamilyInvitationOffer lastInvite;
    public final ActionResult result;
    public final String resultArg;
    /** The account keys ReferenceInvoker kinds 2 and 3 read; the tree's account state holds none, so those kinds launch nothing. */
    public final String pub = null;
    public final String pri = null;

    public AccountCloudState(final SessionState account, final PlanSnapshot plan, final List versions, final String versionCursor, final Map deviceModels, final String thisDeviceId, final List packs, final String packCursor, final boolean loading, final boolean busy, final boolean error, final FamilyInvitationOffer lastInvite, final ActionResult result, final String resultArg) {
        this.account = account;
        this.plan = plan;
        this.versions = versions;
        this.versionCursor = versionCursor;
        this.deviceModels = deviceModels;
        this.thisDeviceId = thisDeviceId;
        this.packs = packs;
        this.packCursor = packCursor;
        this.loading = loading;
        this.busy = busy;
        this.error = error;
        this.lastInvite = lastInvite;
        this.result = result;
        this.resultArg = resultArg;
    }

    /**
     * Only bit 1 of mask is read: it replaces the given account with SignedOut.INSTANCE, so a mask
     * of 1 gives a signed-out state whatever account is passed, while a mask of 0 keeps the given
     * account.
     */
    public AccountCloudState(SessionState account, int mask) {
        this((mask & 1) != 0 ? SignedOut.INSTANCE : account, null, CollectionsKt.emptyList(), null, MapsKt.emptyMap(), null, CollectionsKt.emptyList(), null, false, false, false, null, null, null);
    }

    /**
     * Each of the thirteen bits from 2 up to 8192 makes its field keep the source's value and
     * ignore the argument, and a clear bit takes the argument as given, even null or false. The
     * bits sum to 16382, so passing 16382 - 512 = 15870 copies everything from source except busy,
     * which comes from the argument.
     */
    public static AccountCloudState copy(AccountCloudState source, PlanSnapshot plan, List versions, String versionCursor, Map deviceModels, String thisDeviceId, List packs, String packCursor, boolean loading, boolean busy, boolean error, FamilyInvitationOffer lastInvite, ActionResult result, String resultArg, int mask) {
        // The account is always carried over from source because copy has no parameter for it, so
        // a different session needs an instance built through a constructor.
        SessionState account = source.account;
        PlanSnapshot newPlan = (mask & 2) != 0 ? source.plan : plan;
        List newVersions = (mask & 4) != 0 ? source.versions : versions;
        String newVersionCursor = (mask & 8) != 0 ? source.versionCursor : versionCursor;
        Map newDeviceModels = (mask & 16) != 0 ? source.deviceModels : deviceModels;
        String newThisDeviceId = (mask & 32) != 0 ? source.thisDeviceId : thisDeviceId;
        List newPacks = (mask & 64) != 0 ? source.packs : packs;
        String newPackCursor = (mask & 128) != 0 ? source.packCursor : packCursor;
        boolean newLoading = (mask & 256) != 0 ? source.loading : loading;
        boolean newBusy = (mask & 512) != 0 ? source.busy : busy;
        boolean newError = (mask & 1024) != 0 ? source.error : error;
        FamilyInvitationOffer newLastInvite = (mask & 2048) != 0 ? source.lastInvite : lastInvite;
        ActionResult newResult = (mask & 4096) != 0 ? source.result : result;
        String newResultArg = (mask & 8192) != 0 ? source.resultArg : resultArg;
        return new AccountCloudState(account, newPlan, newVersions, newVersionCursor, newDeviceModels, newThisDeviceId, newPacks, newPackCursor, newLoading, newBusy, newError, newLastInvite, newResult, newResultArg);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountCloudState)) {
            return false;
        }
        AccountCloudState accountCloudState = (AccountCloudState) other;
        // result is compared by reference and the other fields through Intrinsics.areEqual, which
        // counts two nulls as equal.
        return Intrinsics.areEqual(this.account, accountCloudState.account) && Intrinsics.areEqual(this.plan, accountCloudState.plan) && Intrinsics.areEqual(this.versions, accountCloudState.versions) && Intrinsics.areEqual(this.versionCursor, accountCloudState.versionCursor) && Intrinsics.areEqual(this.deviceModels, accountCloudState.deviceModels) && Intrinsics.areEqual(this.thisDeviceId, accountCloudState.thisDeviceId) && Intrinsics.areEqual(this.packs, accountCloudState.packs) && Intrinsics.areEqual(this.packCursor, accountCloudState.packCursor) && this.loading == accountCloudState.loading && this.busy == accountCloudState.busy && this.error == accountCloudState.error && Intrinsics.areEqual(this.lastInvite, accountCloudState.lastInvite) && this.result == accountCloudState.result && Intrinsics.areEqual(this.resultArg, accountCloudState.resultArg);
    }

    @Override
    public final int hashCode() {
        // account is dereferenced without a null check, so hashing an instance built with a null
        // account throws NullPointerException. Every other nullable field adds 0 when it is null.
        int accountHash = this.account.hashCode() * 31;
        PlanSnapshot plan = this.plan;
        int planHash = (accountHash + (plan == null ? 0 : plan.hashCode())) * 31;
        int versionsHash = HashSupport.hashObjectInto(planHash, 31, this.versions);
        String versionCursor = this.versionCursor;
        int deviceModelsHash = HashSupport.hashObjectInto((versionsHash + (versionCursor == null ? 0 : versionCursor.hashCode())) * 31, 31, this.deviceModels);
        String thisDeviceId = this.thisDeviceId;
        int deviceIdHash = (deviceModelsHash + (thisDeviceId == null ? 0 : thisDeviceId.hashCode())) * 31;
        int packsHash = HashSupport.hashObjectInto(deviceIdHash, 31, this.packs);
        String packCursor = this.packCursor;
        // The three flags are folded in the same order that equals compares them, each with
        // multiplier 31.
        int flagsHash = HashSupport.hashBooleanInto(HashSupport.hashBooleanInto(HashSupport.hashBooleanInto((packsHash + (packCursor == null ? 0 : packCursor.hashCode())) * 31, 31, this.loading), 31, this.busy), 31, this.error);
        FamilyInvitationOffer lastInvite = this.lastInvite;
        int inviteHash = (flagsHash + (lastInvite == null ? 0 : lastInvite.hashCode())) * 31;
        ActionResult result = this.result;
        int resultHash = (inviteHash + (result == null ? 0 : result.hashCode())) * 31;
        String resultArg = this.resultArg;
        return resultHash + (resultArg != null ? resultArg.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Only the fourteen constructor fields are printed, in declaration order, and pub and pri
        // are left out.
        StringBuilder sb = new StringBuilder("AccountCloudState(account=");
        sb.append(this.account);
        sb.append(", plan=");
        sb.append(this.plan);
        sb.append(", versions=");
        sb.append(this.versions);
        sb.append(", versionCursor=");
        sb.append(this.versionCursor);
        sb.append(", deviceModels=");
        sb.append(this.deviceModels);
        sb.append(", thisDeviceId=");
        sb.append(this.thisDeviceId);
        sb.append(", packs=");
        sb.append(this.packs);
        sb.append(", packCursor=");
        sb.append(this.packCursor);
        sb.append(", loading=");
        sb.append(this.loading).append(", busy=").append(this.busy).append(", error=");
        return sb.append(this.error).append(", lastInvite=").append(this.lastInvite).append(", result=").append(this.result)
                .append(", resultArg=").append(this.resultArg).append(")").toString();
    }
}
