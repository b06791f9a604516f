package unnamed;

/**
 * Status result that also carries a non-null cause; the code goes to StatusResult.
 */
public final class FailureResult extends StatusResult {

	public final Throwable cause;

	// § constructor
	public FailureResult(Throwable cause, int code) {
		super(code);
		cause.getClass(); // serve a verificare che sia non null, equivalente in Java cause == null throw NullPointerException()
		this.cause = cause;
	}
}
