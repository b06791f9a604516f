/*
 * An immutable record of a support request with seven fields, compared and hashed over all of
 * them. The constructor rejects a null id or body. reply and repliedAtMillis may be null and are
 * handled null-safely in equals and hashCode. kind and status are dereferenced by hashCode, so a
 * null there makes hashCode throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SupportRequest {
    public final long createdAtMillis;
    public final SupportKind kind;
    public final String body;
    public final String id;
    public final String reply;
    /**
     * Boxed so it can be null. It is compared with areEqual and contributes 0 to the hash when
     * null.
     */
    public final Long repliedAtMillis;
    public final SupportRequestStatus status;

    public SupportRequest(String id, SupportKind kind, String body, SupportRequestStatus status, String reply, long createdAtMillis, Long repliedAtMillis) {
        // getClass() throws NullPointerException for a null id or body, before any field is
        // assigned.
        id.getClass();
        body.getClass();
        this.id = id;
        this.kind = kind;
        this.body = body;
        this.status = status;
        this.reply = reply;
        this.createdAtMillis = createdAtMillis;
        this.repliedAtMillis = repliedAtMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SupportRequest) {
                SupportRequest other = (SupportRequest) obj;
                // kind and status are compared by reference, while the other fields use areEqual
                // or numeric equality.
                return Intrinsics.areEqual(this.id, other.id) && this.kind == other.kind && Intrinsics.areEqual(this.body, other.body) && this.status == other.status && Intrinsics.areEqual(this.reply, other.reply) && this.createdAtMillis == other.createdAtMillis && Intrinsics.areEqual(this.repliedAtMillis, other.repliedAtMillis);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field, in the same order
        // as equals: id, kind, body, status, reply, createdAtMillis, repliedAtMillis.
        int result = this.id.hashCode() * 31;
        int withKind = (this.kind.hashCode() + result) * 31;
        int withBody = ModelSupport.hashStringInto(this.body, withKind, 31);
        int withStatus = (this.status.hashCode() + withBody) * 31;
        String reply = this.reply;
        // A null reply adds 0 before the created time is folded in by hashLongInto.
        int withCreated = LongHashSupport.hashLongInto((withStatus + (reply == null ? 0 : reply.hashCode())) * 31, 31, this.createdAtMillis);
        Long repliedAtMillis = this.repliedAtMillis;
        return withCreated + (repliedAtMillis != null ? repliedAtMillis.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields are listed in constructor order, with nulls printed as "null".
        StringBuilder sb = new StringBuilder("SupportRequest(id=");
        sb.append(this.id);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", reply=");
        sb.append(this.reply);
        sb.append(", createdAtMillis=");
        sb.append(this.createdAtMillis);
        sb.append(", repliedAtMillis=");
        sb.append(this.repliedAtMillis);
        sb.append(')');
        return sb.toString();
    }
}
