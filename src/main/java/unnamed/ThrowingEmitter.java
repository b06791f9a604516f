/*
 * Flow collector that fails on every emit by rethrowing the stored throwable unchanged, checked or
 * not, through a generic cast that type erasure leaves unchecked at runtime.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingEmitter implements FlowCollector {

  public final Throwable error;

  public ThrowingEmitter(Throwable err) {
    super();
    this.error = err;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    throw ThrowingEmitter.<RuntimeException>sneakyThrow(this.error);
  }

  // Rethrows the given throwable without it having to be declared.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
