// Stand-in: the made-up names of kotlin-reflect's function-type kinds as KFunctionClassifier uses them (the
// kind's base with its scope, class-name prefix and priority, the root package scope, a kind's code). The real
// FunctionTypeKind has another constructor; the kinds' values are not in the tree. No job reaches them.
package unnamed;

abstract class ClassifierBase {
    final ReflectScope scope;
    final String name;
    final int priority;

    ClassifierBase(ReflectScope scope, String name, int priority) {
        this.scope = scope;
        this.name = name;
        this.priority = priority;
    }
}

interface ReflectScope {
}

final class ReflectPackages {
    static ReflectScope ROOT;

    private ReflectPackages() {
    }
}

final class FunctionKind {
    final int code;

    FunctionKind(int code) {
        this.code = code;
    }
}
