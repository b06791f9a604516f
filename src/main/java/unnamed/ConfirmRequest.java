package unnamed;

import kotlinx.serialization.json.JsonObject;

/**
 * An admin action waiting for its confirmation (UserSuspensionPrompt builds one): the `admin-api`
 * operation, the dialog's title and body, who it concerns, the input to send, the input field the
 * typed reason goes into (none: no reason is asked) and a text the admin must type to confirm.
 */
public final class ConfirmRequest {
    public final String operation;
    public final int titleRes;
    public final int bodyRes;
    public final String subject;
    public final String subjectId;
    public final JsonObject input;
    public final String reasonField;
    public final String confirmation;

    /** The mask names the arguments left at their defaults; those passed as null are. */
    public ConfirmRequest(String operation, int titleRes, int bodyRes, String subject, String subjectId, JsonObject input, String reasonField, String confirmation, int mask) {
        this.operation = operation;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.subject = subject;
        this.subjectId = subjectId;
        this.input = input;
        this.reasonField = reasonField;
        this.confirmation = confirmation;
    }
}
