package unnamed;

/**
 * Abstract and empty: it only adds a distinct type over HttpResponseBase.
 */
public abstract class AbstractAction extends HttpResponseBase {
}
