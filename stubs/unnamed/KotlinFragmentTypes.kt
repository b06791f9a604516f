// Stand-ins: Kotlin stdlib types under the made-up names of the library fragments (a compiled suspend lambda's
// two-argument invoke is kotlin.jvm.functions.Function2).
package unnamed

interface SuspendFunction2 : Function2<Any?, Any?, Any?>
