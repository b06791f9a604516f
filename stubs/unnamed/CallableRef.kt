// Stand-in: kotlin-stdlib's base of a bound member reference (FunctionReferenceImpl, which the compiler's
// reference classes extend) under the name the compiled schedules and two-step screens cast their references to.
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

abstract class CallableRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)
