/*
 * Concrete class that hands its scope and name unchanged to its base.
 */
package unnamed

class NamedScopedElement(
    scope: ScopeOwner,
    name: String
) : NamedScopedElement_Base(scope, name)
