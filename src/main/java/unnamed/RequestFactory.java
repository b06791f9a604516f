/*
 * Creates a Request from a source element, an action string and two request values.
 */
package unnamed;

public interface RequestFactory {
    Request create(RequestSource buttonElement, String action, RequestValue buttonName, RequestValue buttonText);
}
