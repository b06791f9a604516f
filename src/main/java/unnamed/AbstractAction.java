/*
 * Abstract base type that adds nothing to the Ktor HttpResponse it extends.
 */
package unnamed;

import io.ktor.client.statement.HttpResponse;

public abstract class AbstractAction extends HttpResponse {
}
