/*
 * Holds the saved locals and resume state of a suspending ConfigSyncTarget call. invokeSuspend
 * stores the incoming result, sets the sign bit of labelBits and calls owner.resume again with
 * this object, so the call continues from its saved state.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
  public ArrayList items;
  public String key;
  public ConfigSyncTarget target;
  public Object result;
  public int labelBits;
  public final ConfigSyncTarget owner;

  public SuspendContinuation3(ConfigSyncTarget owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return this.owner.resume(null, null, this);
  }
}
