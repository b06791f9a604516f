package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.app.Activity;

/* Continuation holding the state of ActivityCoordinator.process while it is suspended.
   It stores the captured activity and presenter together with the current resumption point. */
public final class ActivityContinuation extends ContinuationImpl {
    public final ActivityCoordinator owner;
    public Activity activity;
    public ActivityPresenter presenter;
    public ActivityNavigator navigator;
    public ActivityCoordinator repository;
    /**
     * Holds the resumption point inside process, and its top bit carries the resume marker set
     * below.
     */
    public int label;
    public Object result;

    // Creates a continuation tied to the given ActivityCoordinator instance.
    public ActivityContinuation(ActivityCoordinator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result of the current coroutine step and resumes process.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit is the Kotlin coroutine marker telling process it is being resumed,
        // not entered anew.
        this.label |= Integer.MIN_VALUE;
        int i = ActivityCoordinator.stable;
        return this.owner.process(null, null, this);
    }
}
