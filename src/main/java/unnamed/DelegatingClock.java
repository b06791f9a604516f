/*
 * Clock with no time source of its own; getSource asks the delegate again on every call.
 */
package unnamed;

public final class DelegatingClock implements Clock {
   public final Clock delegate;

   @Override
   public final TimeSource getSource() {
      return this.delegate.getSource();
   }

   public DelegatingClock(Clock delegate) {
      this.delegate = delegate;
   }
}
