/*
 * IOException subtype carrying only a message, so callers can catch it separately.
 */
package unnamed;

import java.io.IOException;

public final class IoFailureException extends IOException {
   public IoFailureException(String message) {
      super(message);
   }
}
