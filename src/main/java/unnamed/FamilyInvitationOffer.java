/*
 * An immutable serializable record of a family invitation: its id, email, expiry, accept URL and
 * whether it was emailed. The constructor used by FamilyInvitationOfferSerializer takes a bitmask
 * of the fields that were present and rejects an incomplete set. equals, hashCode and toString all
 * cover the same five fields, so two offers with equal fields are interchangeable as keys. The
 * Companion supplies the serializer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable(with = FamilyInvitationOfferSerializer.class)
public final class FamilyInvitationOffer {
    public static final FamilyInvitationOfferCompanion Companion = new FamilyInvitationOfferCompanion();

    /** The serializer, as Kotlin callers name it (InviteResponse.serializer()). */
    public static kotlinx.serialization.KSerializer<FamilyInvitationOffer> serializer() {
        return Companion.serializer();
    }
    public final String acceptUrl;
    public final boolean emailed;
    public final String email;
    public final String expiresAt;
    public final String invitationId;

    public FamilyInvitationOffer(int seen, String invitationId, String email, String expiresAt, String acceptUrl, boolean emailed) {
        // seen holds one bit per field, and all five low bits must be set (31 is 0b11111). For
        // example, seen 15 leaves the fifth bit clear, so throwMissingFields reports the missing
        // field.
        if (31 != (seen & 0x1f)) {
            SerializationErrors.throwMissingFields(seen, 31, FamilyInvitationOfferSerializer.INSTANCE.getDescriptor());
            // Only reached if throwMissingFields returns, in which case throw null raises a
            // NullPointerException.
            throw null;
        }
        this.invitationId = invitationId;
        this.email = email;
        this.expiresAt = expiresAt;
        this.acceptUrl = acceptUrl;
        this.emailed = emailed;
    }

    /**
     * Strings are compared null-safely with Intrinsics.areEqual, and emailed by value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FamilyInvitationOffer)) {
            return false;
        }
        FamilyInvitationOffer familyInvitationOffer = (FamilyInvitationOffer) obj;
        if (!Intrinsics.areEqual(this.invitationId, familyInvitationOffer.invitationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, familyInvitationOffer.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiresAt, familyInvitationOffer.expiresAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acceptUrl, familyInvitationOffer.acceptUrl)) {
            return false;
        }
        if (this.emailed != familyInvitationOffer.emailed) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seeds the hash with invitationId's hash times 31, so a null invitationId throws here,
        // then chains the other strings and adds emailed's hash.
        int f = ModelSupport.hashStringInto(this.acceptUrl, ModelSupport.hashStringInto(this.expiresAt, ModelSupport.hashStringInto(this.email, this.invitationId.hashCode() * 31, 31), 31), 31);
        return Boolean.hashCode(this.emailed) + f;
    }

    public final String toString() {
        StringBuilder builder2 = StringBuilders.startWith("FamilyInvitationOffer(invitationId=", this.invitationId, ", email=", this.email, ", expiresAt=");
        StringBuilders.appendParts(builder2, this.expiresAt, ", acceptUrl=", this.acceptUrl, ", emailed=");
        return StringBuilders.appendAndClose(builder2, this.emailed, ')');
    }
}
