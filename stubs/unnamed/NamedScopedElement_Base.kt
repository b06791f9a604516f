// Stand-in for the base of a named element in a scope (unidentified library): holds the scope and the name.
package unnamed

interface ScopeOwner

open class NamedScopedElement_Base(val scope: ScopeOwner, val name: String)
