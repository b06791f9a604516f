/*
 * A read-only property whose getValue first pushes the current segment of the owner's source into
 * a state holder, then returns the holder's state value. The mutable getter and setter functions
 * decide how a record becomes a target key and an AnimationSpec, so replacing them changes the
 * next read.
 */
package unnamed;

public final class DelegatedStateProperty implements ReadOnlyProperty {
	public final StateOwner stateOwner;
	public final StateHolder stateHolder;

	public final StateHolder getStateHolder() {
		return this.stateHolder;
	}

	public ComposableLambda setter;
	public ComposableLambda getter;

	public DelegatedStateProperty( final StateOwner stateOwner, final StateHolder stateHolder, final ComposableLambda getter, final ComposableLambda setter ) {
		this.stateOwner = stateOwner;
		this.stateHolder = stateHolder;
		this.getter = getter;
		this.setter = setter;
	}

	public final ComposableLambda getSetter() {
		return this.setter;
	}

	public final ComposableLambda getGetter() {
		return this.getter;
	}

	public final void setSetter( final ComposableLambda setter ) {
		this.setter = setter;
	}

	public final void setGetter( final ComposableLambda getter ) {
		this.getter = getter;
	}

	/**
	 * The setter maps a state to a key, and the getter maps the whole record to an AnimationSpec.
	 * While the source is transitioning, both initial and target keys are updated, and value and
	 * options are not used.
	 */
	public final void updateState( final StateRecord record, final Object value, final StateOptions options) {
		final Object keyValue = this.setter.invoke(record.getTargetState());
		final boolean hasTransitioningStates = this.stateOwner.source.isTransitioning();
		if (hasTransitioningStates) {
			this.stateHolder.updateInitialAndTarget( this.setter.invoke( record.getInitialState() ), keyValue, (AnimationSpec) this.getter.invoke( record ) );
			return;
		}

		stateHolder.updateTarget( keyValue, (AnimationSpec) getter.invoke( record ), value, options );
	}

	@Override
	public final Object getValue() {
		// Passes null value and options, so a plain read never supplies them to updateTarget.
		updateState( this.stateOwner.source.getSegment(), null, null );
		return this.stateHolder.state.getValue();
	}
}
