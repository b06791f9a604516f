/*
 * Base for a completion handler node that is attached to a Completer job and can itself be the
 * job's state when it is the only handler. A node always reports itself active and has no node
 * list; subclasses supply invoke, which receives the completion cause. The job field must be
 * assigned before getJob, dispose or toString is used. dispose detaches the node without locks,
 * using Unsafe compare-and-swap: it either resets the job's state or unlinks the node from the
 * job's list.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobNode extends LinkedNode implements DisposableHandle, Incomplete
{
    public Completer job;

    @Override
    public final boolean isActive() {
        return true;
    }
    
    @Override
    public final NodeList getList() {
        return null;
    }
    
    public final Completer getJob() {
        // A null job ends in an exception here, so callers never see null.
        final Completer job = this.job;
        if (job == null) {
            Identity.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        return job;
    }
    
    public boolean getOnCancelling() {
        return false;
    }
    
    @Override
    public final void dispose() {
        final Completer job = this.getJob();
        while (true) {
            final Object state = job.getState();
            // The state is re-read on each pass, because a failed swap means the job has moved to
            // a new state.
            if (!(state instanceof JobNode)) {
                // The job keeps a node list: unlink this node from it.
                if (state instanceof Incomplete && ((Incomplete)state).getList() != null) {
                    while (true) {
                        final Object next = this.getNext();
                        // A marker as next means this node was already unlinked, and returning
                        // when next points back to this node likewise leaves things unchanged.
                        if (next instanceof RemovedNode) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        final LinkedNode nextNode = (LinkedNode)next;
                        final Unsafe unsafe = UnsafeAccess.UNSAFE;
                        final long removedRefOffset = LinkedNode.removedRefOffset;
                        // The marker is cached on the next node through removedRefOffset and
                        // reused when it is already there.
                        RemovedNode removed = (RemovedNode)unsafe.getObjectVolatile(nextNode, removedRefOffset);
                        if (removed == null) {
                            removed = new RemovedNode(nextNode);
                            unsafe.putObjectVolatile(nextNode, removedRefOffset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        do {
                            casUnsafe = UnsafeAccess.UNSAFE;
                            nextOffset = LinkedNode.nextOffset;
                            // Swapping next for the marker unlinks this node, and correctPrev then
                            // repairs the following node's back link. The inner loop retries while
                            // next is unchanged; a changed next sends control back to read it
                            // again.
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                nextNode.correctPrev();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            // The state is a different node, so the loop exits and dispose does nothing.
            if (state != this) {
                break;
            }
            // This node is the job's only state: reset the state to the empty one.
            Unsafe unsafe;
            long stateOffset;
            // Retries the swap while the state still holds this node; once the state changes, the
            // outer loop reads it again.
            do {
                unsafe = UnsafeAccess.UNSAFE;
                stateOffset = Completer.stateOffset;
                if (unsafe.compareAndSwapObject(job, stateOffset, state, JobStates.EMPTY_ACTIVE)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(job, stateOffset) == state);
        }
    }

    @Override
    public final String toString() {
        // Prints the class name, @ and the identity hash, then [job@ and the job's identity hash].
        // It goes through getJob, so an unset job throws.
        return new StringBuilder(this.getClass().getSimpleName()).append('@').append(ParcelWriter.identityHash(this)).append("[job@").append(ParcelWriter.identityHash(this.getJob())).append(']').toString();
    }

	/**
	 * Called with the completion cause; case 22 of DispatchLambda4 forwards to it.
	 */
	public abstract void invoke(Throwable cause);
}
