// Stand-in: the request, source element and text value types of an unidentified library's request
// factory (RequestFactory.create builds a request from a button element, an action and two values);
// no member of them is used.
package unnamed

interface Request

interface RequestSource

interface RequestValue
