/*
 * Describes a future by its completer's tag, read through the owner's reference at call time.
 */
package unnamed;

public final class FutureCompleterDescription extends FutureDescription {

	public final CompleterOwner owner;

	public FutureCompleterDescription( final CompleterOwner owner ) {
		this.owner = owner;
	}

	@Override
	public final String describe() {
		final CompleterTag completer = (CompleterTag)owner.reference.get();
		// A null referent gives the warning text instead of a tag.
		return (completer == null) ? "Completer object has been garbage collected, future will fail soon" : ("tag=[" + completer.tag + "]");
	}
}
