/*
 * Declares a singleton classifier named "KFunction" under ReflectPackages.ROOT, with
 * FunctionKinds.FUNCTION's code as its priority; the constructor only forwards to ClassifierBase.
 */
package unnamed;

public final class KFunctionClassifier extends ClassifierBase {
    public static final KFunctionClassifier INSTANCE = new KFunctionClassifier(ReflectPackages.ROOT, "KFunction", FunctionKinds.FUNCTION.code);

    public KFunctionClassifier(ReflectScope scope, String name, int priority) {
        super(scope, name, priority);
    }
}
