/*
 * Continuation frame for RuleSource.load. On resume it records the result, sets the top bit of
 * suspendFlags and calls load again with a null argument and this frame. Its other public fields
 * are slots that load can fill and read across suspensions.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class SuspendingLoader extends Continuation2 {

	public long startedAt;

	public LogMessage firstResult;
	
	public List pending;
	public List skipped;
	
	public final RuleSource owner;
	
	public SingleArgFunction callback;
	public SingleArgFunction errorHandler;

	public LinkedHashMap cache;
	public List items;

	public Object result;
	public int suspendFlags;

	// § __init
	public SuspendingLoader(RuleSource owner, Continuation completion) {
		super(completion);

		this.owner = owner;
	}

	// § override invokeSuspend
	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.suspendFlags |= 0x80000000;
		Object outcome = this.owner.load(null, this);
		return outcome;
	}
	
}
